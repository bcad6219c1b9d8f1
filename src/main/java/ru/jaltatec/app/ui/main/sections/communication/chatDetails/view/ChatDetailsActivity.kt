/*
 * Shows a header for a chat or contact: a toolbar with a back arrow, a round avatar, a title, a
 * subtitle and an online marker. Callers push values through setAvatarUrl, setTitle, setSubTitle
 * and showOnlineMarker. Each setter stores its value in a field and writes it to the view when
 * that view exists. initViews runs from onCreate after the layout is set and reapplies the stored
 * values. The companion open starts the screen from a fragment, passing the ChatInfo as an extra
 * keyed by its concrete type.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.Contact
import ru.jaltatec.chat.ui.chatDetails.view.OnlineStateDisplay

class ChatDetailsActivity : CoreActivity(), OnlineStateDisplay {
    override val name: String = "ChatDetailsScreen"

    /**
     * Last ChatInfo given to setAvatarUrl; while it is null, initViews loads no avatar.
     */
    private var currentChatInfo: ChatInfo? = null

    var title = ""
    var subTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accountHelper.attachLifecycle(this)

        setContentView(R.layout.activity_chat_details)
        initViews()

        val rootContainer: ConstraintLayout = findViewById(R.id.rootContainer)
        // Pads the root by the system bars so content sits below the status bar and above the
        // navigation bar; for example, a top padding of 0 and a status bar inset of 24 give a top
        // padding of 24.
        rootContainer.doOnApplyWindowInsets { mView, inset, padding ->
            val top = padding.top + inset.systemWindowInsetTop
            val bottom = padding.bottom + inset.systemWindowInsetBottom

            mView.setPadding(mView.paddingLeft, top, mView.paddingRight, bottom)
        }
    }

    private fun initViews() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        currentChatInfo?.let { setAvatarUrl(it) }

        setTitle(title)
        setSubTitle(subTitle)
    }

    /**
     * The toolbar up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Loads chatInfo.avatar, or chatInfo.name when avatar is null, cropped to a circle. If that
     * load fails, a letter avatar built from the initials is shown with the same crop. Nothing
     * loads when the layout has no avatar view.
     */
    fun setAvatarUrl(chatInfo: ChatInfo) {
        currentChatInfo = chatInfo
        val requestOptions = RequestOptions()
            .circleCrop()
        val initials = chatInfo.initials
        val avatarImageView: ImageView? = findViewById(R.id.avatarImageView)
        avatarImageView?.let { view ->
            Glide.with(this)
                .load(chatInfo.avatar ?: chatInfo.name)
                .apply(requestOptions)
                .error(
                    Glide
                        .with(this)
                        .load(LetterAvatar.createAvatar(this, initials))
                        .apply(requestOptions)
                )
                .into(view)
        }
    }

    override fun setTitle(titleId: CharSequence?) {
        title = titleId as String
        val titleTextView: TextView? = findViewById(R.id.titleTextView)
        titleTextView?.let {
            it.text = titleId
        }
    }

    fun setSubTitle(subTitleId: CharSequence?) {
        // A null subtitle is ignored and keeps the previous text.
        if (subTitleId != null) {
            subTitle = subTitleId as String
            val subtitleTextView: TextView? = findViewById(R.id.subTitleTextView)
            subtitleTextView?.let {
                it.text = subTitleId
            }
        }
    }

    override fun showOnlineMarker(visibility: Boolean) {
        findViewById<ImageView>(R.id.onlineMarkerImageView)
            .setVisibility(visibility)
        // Going offline passes an empty string rather than null, so setSubTitle clears the text
        // instead of skipping it.
        setSubTitle(if (visibility) getString(R.string.now_online) else "")
    }

    companion object {
        fun open(fragment: Fragment, chatInfo: ChatInfo? = null) {
            val intent = Intent(fragment.context, ChatDetailsActivity::class.java)
            chatInfo?.let {
                // A Chat goes under "Chat" and a Contact under "Contact". Any other ChatInfo type
                // throws before anything starts, and a null chatInfo adds no extra.
                val extraName = when (chatInfo) {
                    is Chat -> "Chat"
                    is Contact -> "Contact"
                    else -> throw Throwable("unknown ChatInfo")
                }
                intent.putExtra(extraName, chatInfo as Serializable)
            }
            // If this activity is already in the task, the activities above it are finished
            // instead of another copy stacking on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startActivity(intent)
        }
    }
}
