/*
 * Binds one weekly parallel rating card: a date range, a nested list of selectable groups, and
 * three detail widgets (top places, top average-mark changes, the viewer's own change) for the
 * selected group. A full bind goes through bindTo(data). A partial bind reads a serialized group
 * list from a payload Bundle and falls back to a full bind if reading throws. The holder passes
 * itself to the groups adapter as the GroupRatingDetailsMonitor whose showRatingDetails fills the
 * detail widgets. The nested list joins the shared sync scroll after each list submit, and
 * onViewRecycled must run to undo the adapter, decoration and sync-scroll wiring.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.jaltatec.app.R
import ru.jaltatec.app.core.getContext
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.GroupWeeklyRating
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.PersonalAverageMarkChange
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.TopAverageMarkChange
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.TopRankingDynamic
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.TopRankingPlaces
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.databinding.ItemRatingBySubjectHistoryPersonTopBinding
import ru.jaltatec.app.databinding.ItemWeeklyRatingBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

/**
 * rankingPlaceHoldingFrameResProvider and selector are not stored; they are only handed to the
 * nested groups adapter.
 */
class ParallelRatingViewHolder(
    val viewBinding: ItemWeeklyRatingBinding,
    private val clickListener: GroupRatingViewHolder.ClickListener,
    private val doOnNestedScroll: () -> Unit,
    private val syncScrollDispatcher: SyncScrollDispatcher,
    rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider,
    selector: GroupSelectHandler,
) : RecyclerView.ViewHolder(viewBinding.root), GroupRatingDetailsMonitor {

    /**
     * One adapter per holder, reused across binds; it is put back on the RecyclerView whenever the
     * view has no adapter, which happens on the first bind and after onViewRecycled.
     */
    private val groupsAdapter = WeeklyRatingGroupsAdapter(
        this,
        clickListener,
        selector,
        rankingPlaceHoldingFrameResProvider
    )
    private var lastBoundGroups: List<GroupSelectableRating> = listOf()

    // Reports every redraw of the nested groups list as a nested scroll
    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            doOnNestedScroll()
        }
    }

    fun bindTo(
        data: ParallelWeeklyRating,
    ) {
        // A null date still writes an empty string, so a recycled card never keeps the previous
        // item's range.
        viewBinding.dateRangeTextView.text = data.date ?: ""

        bindGroupsData(data.groupSelectableRating)
    }

    /**
     * Null or empty payloads mean a full bind. Each Bundle payload is applied in order and
     * non-Bundle payloads are ignored. Every Bundle that fails to read triggers its own full bind,
     * so two bad Bundles bind twice.
     */
    fun bindTo(
        data: ParallelWeeklyRating,
        payloads: List<Any>?,
    ) {
        if (payloads.isNullOrEmpty()) {
            bindTo(data)
        } else {
            payloads.forEach {
                if (it is Bundle) {
                    if (!bindDifference(it)) bindTo(data)
                }
            }
        }
    }

    private fun bindGroupsData(
        groupSelectableRating: List<GroupSelectableRating>,
    ) {
        bindGroupItems(
            items = groupSelectableRating,
        )

        // Only the first selected group feeds the detail widgets. With no selected group, or a
        // selected one without groupWeeklyRating, the widgets keep what the last bind showed.
        groupSelectableRating.firstOrNull { it.isSelected == true }?.groupWeeklyRating?.let {
            showRatingDetails(it)
        }
    }

    private fun bindDifference(
        it: Bundle,
    ): Boolean {
        // Returns true even when "groupsExtra" is missing or its list is null; nothing is rebound
        // then. A wrong type under that key throws, is caught and yields false, which makes the
        // caller do a full bind. The typed getSerializable overload exists only from API 33, which
        // is why the branch is needed.
        return try {
            val groupSelectableRatingWrapper =
                if (Build.VERSION.SDK_INT < 33) {
                    it.getSerializable("groupsExtra")
                        as ParallelRatingItemCallback.GroupSelectableRatingWrapper?
                } else {
                    it.getSerializable(
                        "groupsExtra",
                        ParallelRatingItemCallback.GroupSelectableRatingWrapper::class.java
                    )
                }
            groupSelectableRatingWrapper?.groupSelectableRating?.let { groups ->
                bindGroupsData(groups)
            }
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    private fun bindGroupItems(
        items: List<GroupSelectableRating>,
    ) {
        lastBoundGroups = items
        val recyclerView = viewBinding.recyclerView
        if (recyclerView.adapter == null) {
            recyclerView.adapter = groupsAdapter
        }
        // Attaching to the sync scroll in the submit callback means it runs after the new list has
        // been committed to the adapter, on every bind.
        groupsAdapter.submitList(items) {
            syncScrollDispatcher.attachToSyncScroll(recyclerView)
        }
        // On every bind the decoration is replaced, so it is attached once. onViewRecycled removes it
        // together with the adapter and the sync scroll.
        recyclerView.removeItemDecoration(decoration)
        recyclerView.addItemDecoration(decoration)
    }

    /**
     * A missing group name gives empty labels. A null ratingDetails passes null to all three
     * widgets, so each falls into its no-data or locked state.
     */
    override fun showRatingDetails(groupWeeklyRating: GroupWeeklyRating) {
        val groupName = groupWeeklyRating.group?.name ?: ""
        bindTopWidget(viewBinding, groupName, groupWeeklyRating.ratingDetails?.topRankingPlace)
        bindDynamicWidget(viewBinding, groupName, groupWeeklyRating.ratingDetails?.topRankingDynamic)
        bindPersonAvgWidget(
            viewBinding,
            groupWeeklyRating.ratingDetails?.personalAverageMarkChange,
            groupWeeklyRating.group?.isContextUserGroup
        )
    }

    private fun bindTopWidget(
        binding: ItemWeeklyRatingBinding,
        groupName: String,
        topRankingPlace: TopRankingPlaces?,
    ) {
        with(binding) {
            groupTopLabel.text = binding.getContext().getString(R.string.top_persons_of_s, groupName)
            topRankingPlace?.let {
                // A restricted payload still shows the content group, but with lock images instead
                // of avatars. A null payload shows locks behind the no-data text.
                if (topRankingPlace.contentRestricted()) {
                    bindRestrictedTopPersons(binding)
                } else {
                    bindTopPersons(binding, topRankingPlace)
                }
            } ?: run {
                bindRestrictedTopPersons(binding)
            }
            // The no-data text and the content group are toggled in opposite directions, with
            // View.INVISIBLE as the hidden state, so the card keeps its height.
            topNoDataTextView.setVisibility(topRankingPlace == null, View.INVISIBLE)
            topContentGroup.setVisibility(topRankingPlace != null, View.INVISIBLE)
        }
    }

    private fun bindDynamicWidget(
        binding: ItemWeeklyRatingBinding,
        groupName: String,
        topRankingDynamic: TopRankingDynamic?,
    ) {
        binding.avgChangeTopLabel.text =
            binding.getContext().getString(R.string.top_avg_changes_of_s, groupName)

        // When topRankingDynamic is null, the elvis branch passes a null list, so every tile gets
        // a null entry and is hidden. The let block returns Unit, so the elvis branch runs only
        // for a null payload.
        topRankingDynamic?.let {
            if (topRankingDynamic.contentRestricted()) {
                bindRestrictedTopDynamic(binding, topRankingDynamic.values)
            } else {
                bindTopDynamic(binding, topRankingDynamic.values)
            }
        } ?: bindRestrictedTopDynamic(binding, topRankingDynamic?.values)

        binding.dynamicNoDataTextView.setVisibility(topRankingDynamic == null, View.INVISIBLE)
    }

    private fun bindPersonAvgWidget(
        binding: ItemWeeklyRatingBinding,
        personalAverageMarkChange: PersonalAverageMarkChange?,
        isContextUserGroup: Boolean?,
    ) {
        // The personal widget exists only for the viewer's own group. Both a null flag and false
        // hide the widget and its no-data text.
        val noGroupYourAvg = isContextUserGroup != true

        if (noGroupYourAvg) {
            binding.youAvgChangeGroup.setVisibility(false)
            binding.youAvgChangeNoDataTextView.setVisibility(false)
            return
        }

        binding.youAvgChangeGroup.setVisibility(true)

        // Example: a restricted change with no value gives showNoData false, so the locked "+?"
        // view shows. A null personalAverageMarkChange gives showNoData true, and
        // bindPersonAvgChange still runs and writes "0" behind the no-data text.
        val showNoData =
            personalAverageMarkChange?.averageMarkChange == null && personalAverageMarkChange?.contentRestricted() != true

        binding.youAvgChangeNoDataTextView.setVisibility(showNoData, View.INVISIBLE)
        binding.youAvgChange.root.setVisibility(!showNoData)

        if (personalAverageMarkChange?.contentRestricted() == true) {
            bindRestrictedPersonAvgChange(binding, isContextUserGroup, personalAverageMarkChange)
        } else {
            bindPersonAvgChange(binding, personalAverageMarkChange)
        }
    }

    private fun bindRestrictedTopPersons(binding: ItemWeeklyRatingBinding) {
        // Restricted top places show three fixed lock drawables, one colour per podium slot.
        listOf(
            binding.avatarImageView1 to R.drawable.rating_by_subject_lock_yellow,
            binding.avatarImageView2 to R.drawable.rating_by_subject_lock_gray,
            binding.avatarImageView3 to R.drawable.rating_by_subject_lock_orange
        ).forEach { (imageView, imageRes) ->
            imageView.loadAvatar(imageRes)
        }
    }

    private fun bindTopPersons(
        binding: ItemWeeklyRatingBinding,
        topRankingPlace: TopRankingPlaces,
    ) {
        // Each ranking entry becomes an (imageUrl, initials) pair in list order, slot 1 first.
        bindTopPersons(
            binding,
            topRankingPlace.values.map { it.imageUrl to it.contextPerson?.initials }
        )
    }

    private fun bindTopPersons(
        binding: ItemWeeklyRatingBinding,
        values: List<Pair<String?, String?>>?,
    ) {
        // With fewer than three entries, the remaining slots get a null url and no initials.
        // Entries beyond the third are ignored.
        listOf(
            binding.avatarImageView1,
            binding.avatarImageView2,
            binding.avatarImageView3
        ).forEachIndexed { index, imageView ->
            imageView.loadAvatar(
                values?.getOrNull(index)?.first,
                values?.getOrNull(index)?.second
            )
        }
    }

    /**
     * Single lock drawable used for every restricted average-change tile, unlike the coloured
     * podium locks.
     */
    private val lockRes = R.drawable.rating_by_subject_lock

    private fun bindTopDynamic(
        view: ItemWeeklyRatingBinding,
        topAverageMarkChange: List<TopAverageMarkChange>?,
    ) {
        // Tile i shows entry i. A missing entry hides its tile, as INVISIBLE, inside bindAvg.
        listOf(view.avgTop1, view.avgTop2, view.avgTop3).forEachIndexed { index, it ->
            bindAvg(it, topAverageMarkChange?.getOrNull(index))
        }
    }

    private fun bindRestrictedTopDynamic(
        view: ItemWeeklyRatingBinding,
        topAverageMarkChange: List<TopAverageMarkChange>?,
    ) {
        listOf(view.avgTop1, view.avgTop2, view.avgTop3).forEachIndexed { index, it ->
            bindRestrictedAvg(it, topAverageMarkChange?.getOrNull(index))
        }
    }

    private fun bindAvg(binding: ItemRatingBySubjectHistoryPersonTopBinding, markChange: TopAverageMarkChange?) {
        binding.root.setVisibility(
            markChange != null,
            View.INVISIBLE
        )
        if (markChange != null) {
            binding.averageTextView.text = markChange.averageMarkChange?.value
            binding.averagePlaceholderAvatarImageView.loadAvatar(
                url = markChange.imageUrl,
                initials = markChange.contextPerson?.initials
            )
            // isContextUser drives the selected state of the value text, so the viewer's own tile
            // can be styled apart from the others.
            bindTrend(markChange.averageMarkChange?.trend, markChange.isContextUser, binding.averageTextView)
        }
    }
    private fun bindRestrictedAvg(binding: ItemRatingBySubjectHistoryPersonTopBinding, markChange: TopAverageMarkChange?) {
        binding.root.setVisibility(
            markChange != null,
            View.INVISIBLE
        )
        if (markChange != null) {
            binding.averageTextView.text = markChange.averageMarkChange?.value
            binding.averagePlaceholderAvatarImageView.loadAvatar(lockRes)
            // Restricted tiles keep the real value and trend colour, but use the lock avatar and
            // are never marked as the viewer's.
            bindTrend(markChange.averageMarkChange?.trend, false, binding.averageTextView)
        }

    }

    private fun bindPersonAvgChange(
        binding: ItemWeeklyRatingBinding,
        personalAverageMarkChange: PersonalAverageMarkChange?,
    ) {
        binding.youAvgChange.averagePlaceholderAvatarImageView.loadAvatar(
            url = personalAverageMarkChange?.imageUrl,
            initials = personalAverageMarkChange?.contextPerson?.initials
        )
        binding.youAvgChange.averageTextView.apply {
            text =
                personalAverageMarkChange?.averageMarkChange?.value ?: "0"
            // The viewer's own change is always marked selected; a missing value shows as "0" with
            // the default blue tint.
            bindTrend(personalAverageMarkChange?.averageMarkChange?.trend, true, this)
        }
    }

    private fun bindRestrictedPersonAvgChange(
        binding: ItemWeeklyRatingBinding,
        isContextUserGroup: Boolean?,
        personalAverageMarkChange: PersonalAverageMarkChange?
    ) {
        binding.youAvgChangeNoDataTextView.setVisibility(false)
        // This path is reached only after bindPersonAvgWidget returned early for a non-own group,
        // so isContextUserGroup is true here and the view is shown.
        binding.youAvgChange.root.setVisibility(isContextUserGroup == true)

        binding.youAvgChange.averagePlaceholderAvatarImageView.loadAvatar(
            url = personalAverageMarkChange?.imageUrl,
            initials = personalAverageMarkChange?.contextPerson?.initials ?: ""

        )
        // A restricted personal change hides the real figure behind a fixed "+?" and always uses
        // the Up colour.
        binding.youAvgChange.averageTextView.text = "+?"
        val trend = Trend.Up

        binding.youAvgChange.averageTextView.apply {
            bindTrend(trend, true, this)
        }
    }

    private fun bindTrend(
        trend: Trend?,
        isContextUser: Boolean?,
        view: TextView,
    ) {
        // Example: Trend.Down tints the value background scarlet, Trend.Up green, and a null or
        // any other trend the default blue.
        val colorId = when (trend) {
            Trend.Down -> R.color.dk_scarlet
            Trend.Up -> R.color.dk_bright_grass
            else -> R.color.dk_default_blue
        }
        view.isSelected = isContextUser == true
        // mutate() gives this view its own drawable state, so tinting one value does not recolour
        // others inflated from the same background resource.
        view.background.mutate().setTint(ContextCompat.getColor(view.context, colorId))
    }

    // The tag keeps the hash of the loaded url and initials so the same image is not requested again
    private fun ImageView.loadAvatar(
        url: String?,
        initials: String? = null,
    ) {
        // The tag holds the Int hash of the last url and initials, and an Int's hashCode is its own
        // value, so the same url with the same initials skips a reload.
        val key = (url to initials).hashCode()
        if (tag != null && key == tag.hashCode()) return
        tag = key
        val options = RequestOptions().circleCrop()
        val builder = Glide.with(this)
            .load(url)
            .apply(options)
        // If the url load fails, a letter avatar built from the initials is loaded in its place
        // with the same circle crop. Without initials there is no error request.
        if (!initials.isNullOrEmpty()) {
            builder.error(
                Glide
                    .with(this)
                    .load(
                        LetterAvatar.createAvatar(
                            this.context,
                            initials
                        )
                    )
                    .apply(options)
            )
        }
        builder
            .into(this)
    }

    private fun ImageView.loadAvatar(
        imageRes: Int,
    ) {
        // The resource id is stored directly as the tag, and an Int hashes to itself, so rebinding
        // the same lock drawable skips Glide.
        if (tag != null && imageRes == tag.hashCode()) return
        tag = imageRes
        val options = RequestOptions().circleCrop()

        Glide.with(this)
            .load(imageRes)
            .apply(options)
            .into(this)
    }

    /**
     * Must be called when the outer adapter recycles this holder. Clearing the adapter here is
     * what makes the next bindGroupItems set it again. Avatar tags are left as they are, so a
     * later bind with the same image does not reload.
     */
    fun onViewRecycled() {
        viewBinding.recyclerView.let {
            it.adapter = null
            it.removeItemDecoration(decoration)
            syncScrollDispatcher.detachFromSyncScroll(it)
        }
    }
}
