/*
 * Binds a FeedBanner into a feed row: it keeps the banner, reports it as shown, wires clicks and
 * loads the image with Glide. The root and the image view both report clicks, each passing the
 * view that was tapped rather than the root.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import com.bumptech.glide.Glide
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.databinding.ItemFeedBannerBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedBannerHolder(
	val viewBinding: ItemFeedBannerBinding,
	val feedItemClickListener: FeedBannerClickListener
) : FeedItemHolder<FeedBanner>(viewBinding.root) {

	var banner: FeedBanner? = null

	override fun applyData(data: FeedBanner?, isPaidUser: Boolean): Unit = with(viewBinding) {
		banner = data

		// Runs on every applyData call, so binding the same banner again reports it again.
		feedItemClickListener.onBannerShown(data)

		root.setOnClickListener{ feedItemClickListener.feedItemClick(data, it) }
		bannerImageView.setOnClickListener{ feedItemClickListener.feedItemClick(data, it) }

		// Placeholder and error are the same drawable, so a slow, failed or null URL shows
		// banner_error_holder.
		Glide.with(root)
			.load(data?.content?.imageUrl)
			.error(R.drawable.banner_error_holder)
			.placeholder(R.drawable.banner_error_holder)
			.into(bannerImageView)
	}

	interface FeedBannerClickListener : FeedItemClickListener {
		fun onBannerShown(banner: FeedBanner?)
	}
}
