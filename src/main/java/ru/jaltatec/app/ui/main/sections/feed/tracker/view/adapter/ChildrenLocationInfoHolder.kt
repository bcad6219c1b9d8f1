/*
 * Binds one ChildLocationInfo into a tracker list row: avatar, name, a location text chosen by
 * state, an icon chosen by zone type, and the selected mark. Clicks go to the listener with the
 * item, the row view and its adapter position.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.LocationState
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.ZoneImageFactory
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * A child on the tracker list: avatar, name and where the child is now (zone name, a point
 * outside the zones, or why nothing is known). The child chosen in the app is marked.
 */
class ChildrenLocationInfoHolder(
    val view: View,
    private val clickListener: FeedItemClickListener
) : FeedItemHolder<ChildLocationInfo>(view) {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Fields are injected at construction, so settingsRepository is ready before the first bind.
     */
    init {
        DnevnikApp.appComponent.inject(this)
    }

    override fun applyData(data: ChildLocationInfo?, paid: Boolean) {
        val context = view.context
        val person = data?.personInfo
        val options = RequestOptions().circleCrop()
        // A missing or failing avatar URL falls back to a letter avatar built from the initials.
        Glide.with(context)
            .load(person?.avatarUrl)
            .apply(options)
            .error(Glide.with(context).load(LetterAvatar.createAvatar(context, person?.initials ?: "")).apply(options))
            .into(view.findViewById<ImageView>(R.id.childAvatar))
        view.findViewById<TextView>(R.id.childNameTextView).text = person?.displayName ?: ""

        val zone = data?.currentZone()
        view.findViewById<TextView>(R.id.childLocationTextView).text = when (data?.locationState) {
            LocationState.USER_NOT_LINKED -> context.getString(R.string.tracker_child_not_linked)
            LocationState.PHONE_NOT_CONFIGURED -> context.getString(R.string.tracker_phone_not_configured)
            // A null state, as from a null item, reads as no information yet.
            LocationState.NO_INFO_YET, null -> context.getString(R.string.tracker_no_info_yet)
            LocationState.LONG_TIME_OFFLINE -> context.getString(R.string.tracker_long_time_offline)
            LocationState.IN_POINT -> context.getString(R.string.tracker_out_of_zones)
            LocationState.IN_ZONE -> zone?.name ?: ""
        }
        // The icon follows the zone type only while the child is in a zone; every other state
        // passes an empty type to ZoneImageFactory.
        view.findViewById<ImageView>(R.id.trackerIcon).setImageResource(
            ZoneImageFactory.getZoneImageRes(if (data?.locationState == LocationState.IN_ZONE) zone?.zoneType ?: "" else "")
        )

        val selectedPersonId = settingsRepository.getSelectedPerson()?.personId
        // The item's own selected flag wins. Without it, the row is marked when its person is the
        // app's chosen person: both ids 42 give selected, and no chosen person gives not selected.
        view.isSelected = data?.selected ?: (selectedPersonId != null && selectedPersonId == data?.personId)
        // The position is read when the row is clicked, so it reflects moves made after binding.
        view.setOnClickListener { clickListener.feedItemClick(data, it, bindingAdapterPosition) }
    }
}
