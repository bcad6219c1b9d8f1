/*
 * Binds one RatingSubject row: its name, its knowledge-area image and a nested list of group
 * places shown through a RatingGroupAdapter owned by this holder. The nested RecyclerView is set
 * up once in init. bindTo only replaces its data, so a recycled holder keeps its decorator,
 * adapter and dispatcher attachment.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingSubject
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.databinding.ItemRatingSubjectBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter.RatingGroupAdapter
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter.RatingGroupDecorator

class RatingSubjectViewHolder(
    val viewBinding: ItemRatingSubjectBinding,
    val clickListener: RatingSubjectAdapter.ClickListener,
    private val syncScrollDispatcher: SyncScrollDispatcher,
    val rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Made once per holder and reused across binds, so each submitList is diffed against the
     * previously bound subject's list.
     */
    private var subjectsAdapter = RatingGroupAdapter(rankingPlaceHoldingFrameResProvider)

    init {
        with(viewBinding.groupsRecyclerView) {
            // Added in init rather than bindTo, so rebinding a recycled holder does not stack the
            // same decoration again.
            addItemDecoration(RatingGroupDecorator())
            adapter = subjectsAdapter
            // Skipped when no layout manager is set.
            layoutManager?.isItemPrefetchEnabled = true
            syncScrollDispatcher.attachToSyncScroll(this)
        }
    }

    fun bindTo(subjectItem: RatingSubject) {
        with(viewBinding) {
            subjectNameTextView.text = subjectItem.subject?.name
            knowledgeAreaImageView.setImageResource(
                KnowledgeAreaImageFactory.getKnowledgeAreaRes(subjectItem.subject?.knowledgeArea)
            )

            // If groupPlaces is null, submitList clears the nested list.
            subjectsAdapter.submitList(subjectItem.groupPlaces)
            // Set again on every bind so the lambda captures the current subjectItem, not one from
            // an earlier bind of this recycled holder.
            subjectNameTextView.setOnClickListener {
                clickListener.onSubjectClicked(subjectItem.subject, viewBinding.subjectNameTextView)
            }
        }
    }

}
