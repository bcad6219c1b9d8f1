/*
 * Shows a single post. open() puts the Post into the intent as a serializable extra. On first
 * creation the activity reads it back and hands it to a PostDetailsFragment in the container under
 * the same key. Both open overloads build the same intent and differ only in what starts it, a
 * context or a fragment.
 */
package ru.jaltatec.app.ui.main.sections.post.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.networking.responses.Post

class PostDetailsActivity : CoreActivity() {
    override val name = NAME

    companion object {
        private const val NAME = "PostDetailsRootScreen"
        const val NEW_POST_EXTRA = "NewPost"

        fun open(context: Context, post: Post) {
            val intent = Intent(context, PostDetailsActivity::class.java)
            intent.putExtra(NEW_POST_EXTRA, post)
            context.startActivity(intent)
        }

        fun open(fragment: Fragment, post: Post) {
            val intent = Intent(fragment.context, PostDetailsActivity::class.java)
            intent.putExtra(NEW_POST_EXTRA, post)
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getAccountHelper().attachLifecycle(this)

        setContentView(R.layout.activity_post_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This runs only on a fresh start. After recreation the fragment manager already restores
        // the fragment, so it is not replaced with a new one.
        if (savedInstanceState == null) openFragment()
    }

    private fun openFragment() {
        intent.hasExtra(NEW_POST_EXTRA)

        // Expects the extra set by open(); if it is absent or is not a Post, the cast throws.
        val post = intent.getSerializableExtra(NEW_POST_EXTRA) as Post

        PostDetailsFragment().apply {
            arguments = bundleOf(NEW_POST_EXTRA to post)
        }.let {
            supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
