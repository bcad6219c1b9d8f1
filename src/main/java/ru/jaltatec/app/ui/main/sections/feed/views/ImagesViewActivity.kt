/*
 * Hosts an image viewer screen with a toolbar and an up arrow. A caller supplies its content as an
 * intent extra through open, and the title comes in through showTitle.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.ui.main.sections.feed.data.LinksWithDescriptionWrapper

class ImagesViewActivity : CoreActivity(R.layout.activity_images_view), TitleDisplay {

    override val name: String = "ImageViewScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back, and the method then returns false rather than reporting that it
        // handled navigation.
        onBackPressed()
        return false
    }

    companion object {
        const val CONTENT_EXTRA = "content_extra"

        fun open(fragment: Fragment, content: LinksWithDescriptionWrapper) {
            val intent = Intent(fragment.context, ImagesViewActivity::class.java)
            // The wrapper goes into the intent under CONTENT_EXTRA, so the screen can read it back
            // with that key.
            intent.putExtra(CONTENT_EXTRA, content)
            fragment.startActivity(intent)
        }
    }
}
