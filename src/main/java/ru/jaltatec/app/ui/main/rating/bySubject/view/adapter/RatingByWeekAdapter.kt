/*
 * Turns a list of weekly pages into ParallelRatingViewHolder rows, and ParallelRatingItemCallback
 * decides which pages changed and whether only their group selection moved. Every holder is built
 * with the same listeners, the same place-frame provider and one shared scroll dispatcher. The
 * payload bind hands any change Bundle straight to the holder.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.databinding.ItemWeeklyRatingBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

/**
 * The weekly pages of the rating by subject. The groups lists of all pages scroll together through
 * one SyncScrollDispatcher; doOnNestedScroll is called when a groups list is drawn.
 */
class RatingByWeekAdapter(
    private val doOnNestedScroll: () -> Unit,
    private val rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider,
    private val selector: GroupSelectHandler,
    private val clickListener: GroupRatingViewHolder.ClickListener
) : ListAdapter<ParallelWeeklyRating, ParallelRatingViewHolder>(ParallelRatingItemCallback()) {

    /**
     * One instance lives as long as the adapter and goes to every holder it creates. A new one per
     * holder would stop the pages' group lists from scrolling together.
     */
    private val syncScrollDispatcher = SyncScrollDispatcher(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParallelRatingViewHolder {
        val binding = ItemWeeklyRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParallelRatingViewHolder(
            binding,
            clickListener,
            doOnNestedScroll,
            syncScrollDispatcher,
            rankingPlaceHoldingFrameResProvider,
            selector
        )
    }

    override fun onBindViewHolder(holder: ParallelRatingViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onBindViewHolder(holder: ParallelRatingViewHolder, position: Int, payloads: MutableList<Any>) {
        // payloads may hold the Bundle with key groupsExtra from ParallelRatingItemCallback. The
        // holder decides how to apply it.
        holder.bindTo(getItem(position), payloads)
    }

    override fun onViewRecycled(holder: ParallelRatingViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }
}
