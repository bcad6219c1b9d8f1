/*
 * A Glide target that puts the loaded drawable into the screen's avatarBackgroundImageView,
 * outside the views Glide manages itself.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import ru.jaltatec.app.databinding.FragmentChatDetailsBinding

/**
 * Puts a chat's avatar background behind its avatar in the toolbar.
 */
class AvatarBackgroundTarget(private val binding: FragmentChatDetailsBinding) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.avatarBackgroundImageView.setImageDrawable(resource)
    }

    /**
     * Glide calls this when the request is cleared; swapping in the placeholder stops the view
     * from holding a drawable Glide may recycle.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.avatarBackgroundImageView.setImageDrawable(placeholder)
    }
}
