/*
 * Shows the groups of one weekly page as GroupRatingViewHolder rows, and
 * GroupSelectableRatingDiffCallback matches rows by group name. Every holder gets the same
 * monitor, click listener, selector and frame provider, so taps and selection changes reach
 * whoever owns this adapter.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.databinding.ItemRatingBySubjectParallelBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

/**
 * The groups of one weekly page. Selection changes arrive as payloads and are bound without a full
 * rebind.
 */
class WeeklyRatingGroupsAdapter(
    private val monitor: GroupRatingDetailsMonitor,
    private val clickListener: GroupRatingViewHolder.ClickListener,
    private val selector: GroupSelectHandler,
    private val frameProvider: IRankingPlaceHoldingFrameResProvider
) : ListAdapter<GroupSelectableRating, GroupRatingViewHolder>(GroupSelectableRatingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupRatingViewHolder {
        val binding = ItemRatingBySubjectParallelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GroupRatingViewHolder(binding, monitor, clickListener, selector, frameProvider)
    }

    override fun onBindViewHolder(holder: GroupRatingViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onBindViewHolder(holder: GroupRatingViewHolder, position: Int, payloads: MutableList<Any>) {
        // payloads may hold the Bundle with key isSelected, which is set when only the selection
        // of a group changed, and they go to the holder unchanged.
        holder.bindTo(getItem(position), payloads)
    }
}
