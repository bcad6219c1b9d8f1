/*
 * Shows the personal rating screen inside the rating tabs. It has two history cards (class and
 * parallel), a ranking widget and a subject top list, and it hands navigation off to other
 * screens. The presenter drives everything through the RatingPersonalView callbacks, while this
 * fragment only renders data and forwards clicks back to the presenter. The Dagger component is
 * built once from the application context and survives configuration changes. It injects the
 * presenter in onCreate, and onViewCreated then binds the layout before attaching the presenter to
 * the lifecycle. The view binding exists only between onViewCreated and onDestroyView, and the
 * display methods that touch views go through it nullably, so late calls do nothing.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.getContext
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.di.components.DaggerRatingPersonalScreenComponent
import ru.jaltatec.app.core.di.components.RatingPersonalScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingHistory
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingHistoryItem
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject
import ru.jaltatec.app.core.networking.ratingGlobal.RatingBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentRatingPersonalBinding
import ru.jaltatec.app.databinding.ItemRatingHistoryBinding
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.rating.bottomSheet.RatingBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter.RatingPersonalPresenter
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.ratingAdapter.RankingPlacesAdapter
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.subjectsTopAdapter.RatingSubjectTopAdapter
import ru.jaltatec.app.ui.main.rating.common.ratingTabs.RatingTabsFragment
import ru.jaltatec.app.ui.main.rating.common.ratingTabs.RatingTabsFragmentDirections

/**
 * Also acts as the click listener of the subject top adapter, so taps on subject rows come back
 * here and are forwarded to the presenter.
 */
class RatingPersonalFragment :
    CoreFragment(R.layout.fragment_rating_personal),
    RatingPersonalView,
    RatingSubjectTopAdapter.ClickListener {

    /**
     * Filled by component.inject in onCreate, and must be set before onViewCreated attaches it,
     * because reading a lateinit property early throws.
     */
    @Inject
    lateinit var presenter: RatingPersonalPresenter

    // Component instance kept across configuration changes
    private val component: RatingPersonalScreenComponent? by nonConfigurationInstance { _: CoroutineScope ->
        this@RatingPersonalFragment.context
            ?.applicationContext?.let { DaggerRatingPersonalScreenComponent.factory().create(it) }
    }

    /**
     * Non-null only while the view exists, so every binding access is null-safe and calls arriving
     * after onDestroyView are silently dropped.
     */
    private var viewBinding: FragmentRatingPersonalBinding? = null

    /**
     * Reused as the argument passed to the payment screen.
     */
    override val name: String = PAYMENT_ARG_RATING

    /**
     * Lives as long as the fragment rather than the view, so it is reattached in initViews and
     * detached in onDestroyView.
     */
    private var ratingAdapter = RankingPlacesAdapter()

    /**
     * The subject adapter is attached to its RecyclerView in showSubjectTop, not in initViews.
     */
    private val subjectTopAdapter = RatingSubjectTopAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentRatingPersonalBinding.bind(view)
        // The binding is assigned first so that view callbacks made by the presenter after
        // attaching can find the layout.
        presenter.onAttachView(this, lifecycle)
        initViews()
    }

    private fun initViews() {
        val view = viewBinding ?: return

        view.swipeToRefresh.setOnRefreshListener {
            presenter.refreshData()
        }

        // The divider decoration and the rating adapter are set up only when a context is
        // available. The divider is inset on both sides and not drawn after the last subject row.
        context?.let {
            val decoration = MaterialDividerItemDecoration(it, MaterialDividerItemDecoration.VERTICAL)
            decoration.dividerColor = it.getColor(R.color.dk_transparent_white_const_20)
            decoration.setDividerInsetEndResource(it, R.dimen.rating_subject_top_divider_inset)
            decoration.setDividerInsetStartResource(it, R.dimen.rating_subject_top_divider_inset)
            decoration.isLastItemDecorated = false
            view.subjectsRecyclerView.addItemDecoration(decoration)
            view.ratingRecyclerView.adapter = ratingAdapter
        }
    }

    /**
     * Assumes the parent is a RatingTabsFragment, and any other parent makes the cast throw. The
     * help button listener is replaced on each call and asks the presenter for help.
     */
    override fun setTabsScreenHeader(subtitle: String?, tabsVisibility: Boolean?) {
        (parentFragment as RatingTabsFragment).apply {
            setSubtitle(subtitle)
            setTabsVisibility(tabsVisibility)
            setHelpButtonListener { presenter.getHelp() }
        }
    }

    /**
     * With a null history, the description and place are blank, no lock is shown and the
     * empty-history label is visible.
     */
    override fun showParallelHistory(history: RatingHistory?) {
        viewBinding?.apply {
            parallelHistoryContainer.setBackgroundResource(R.drawable.cornered_background_20)
            parallelPlaceBackgroundImageView.setImageResource(R.drawable.place_image_white)
            parallelDescriptionTextView.apply {
                text = history?.rankingPosition?.description
                setBackgroundResource(R.drawable.ic_rating_tape)
            }
            // A restricted ranking hides the place number and shows a lock. Otherwise the place is
            // shown and resource 0 clears the lock image.
            if (history?.rankingPosition?.ranking?.contentRestricted() == true) {
                parallelPlaceTextView.text = ""
                parallelLockImageView.setImageResource(R.drawable.ic_lock_18dp)
            } else {
                parallelPlaceTextView.text = history?.rankingPosition?.ranking?.place?.toString() ?: ""
                parallelLockImageView.setImageResource(0)
            }
            Glide
                .with(this@RatingPersonalFragment)
                .load(history?.rankingPosition?.backgroundImageUrl)
                .into(parallelHistoryBackgroundImageView)

            // Visible when the items are null or the list is empty.
            parallelEmptyHistoryTextView.setVisibility(history?.historyItems.isNullOrEmpty())

            // Cleared before rebuilding so repeated calls do not stack duplicate rows.
            parallelHistory.removeAllViews()

            history?.historyItems?.forEachIndexed { index, historyIem ->
                bindHistoryIem(historyIem, parallelHistory, index, RatingType.Parallel)
            }
        }
    }

    /**
     * Mirrors showParallelHistory but uses the class views and the yellow place image.
     */
    override fun showClassHistory(history: RatingHistory?) {
        viewBinding?.apply {
            classHistoryContainer.setBackgroundResource(R.drawable.cornered_background_20)
            classPlaceBackgroundImageView.setImageResource(R.drawable.place_image_yellow)
            classDescriptionTextView.apply {
                text = history?.rankingPosition?.description
                setBackgroundResource(R.drawable.ic_rating_tape)
            }
            if (history?.rankingPosition?.ranking?.contentRestricted() == true) {
                classPlaceTextView.text = ""
                classLockImageView.setImageResource(R.drawable.ic_lock_18dp)
            } else {
                classPlaceTextView.text = history?.rankingPosition?.ranking?.place?.toString() ?: ""
                classLockImageView.setImageResource(0)
            }
            Glide
                .with(this@RatingPersonalFragment)
                .load(history?.rankingPosition?.backgroundImageUrl)
                .into(classHistoryBackgroundImageView)
            classEmptyHistoryTextView.setVisibility(history?.historyItems.isNullOrEmpty())
            classHistory.removeAllViews()
            history?.historyItems?.forEachIndexed { index, historyIem ->
                bindHistoryIem(historyIem, classHistory, index, RatingType.Class)
            }
        }
    }

    /**
     * Inflates one history row and appends it to the container. Only the first row (index 0) gets
     * highlighted colors. For example, index 0 of a Class history that is not restricted gets a
     * yellow background with olive text, while index 2 gets the stroke background with light text.
     * A restricted first row uses the transparent background and light text. Blanking the place
     * and showing the lock apply to restricted rows at any index.
     */
    private fun bindHistoryIem(historyItem: RatingHistoryItem, container: ViewGroup, index: Int, ratingType: RatingType) {
        val inflater = LayoutInflater.from(viewBinding?.getContext())
        val view = ItemRatingHistoryBinding.inflate(inflater)
        view.dateTextView.text = historyItem.date
        val ranking = historyItem.ranking
        val contentRestricted = index == 0 && ranking?.contentRestricted() == true
        val backgroundImage = when {
            contentRestricted -> R.drawable.place_image_transparent
            index == 0 && ratingType == RatingType.Parallel -> R.drawable.place_image_white
            index == 0 && ratingType == RatingType.Class -> R.drawable.place_image_yellow
            else -> R.drawable.place_image_stroke
        }
        view.placeBackground.setImageResource(backgroundImage)
        val textColor = when {
            contentRestricted -> R.color.dk_light_text
            index == 0 && ratingType == RatingType.Parallel -> R.color.dk_dusk
            index == 0 && ratingType == RatingType.Class -> R.color.dk_olive
            else -> R.color.dk_light_text
        }
        view.place.setTextColor(ContextCompat.getColor(view.root.context, textColor))
        // The lock icon is tinted with the same color as the place text so both match the
        // background chosen above.
        view.placeLock.setColorFilter(
            ContextCompat.getColor(view.root.context, textColor),
            PorterDuff.Mode.SRC_IN
        )
        view.place.text = if (ranking?.contentRestricted() == true) "" else ranking?.place?.toString() ?: ""

        view.placeLock.setVisibility(ranking != null && ranking.contentRestricted())

        container.addView(view.root)
    }

    /**
     * Shows the ranking container and submits the list. The open-all listener is replaced on each
     * call and logs the widget metric after asking the presenter to open the bottom sheet.
     */
    override fun showRatingWidget(rankingPlaces: List<RankingPlace>, tittle: String?) {
        viewBinding?.apply {
            ratingContainer.setVisibility(true)
            ratingTitleTextView.text = tittle ?: ""
            ratingAdapter.submitList(rankingPlaces)
            openAllRatingButton.setOnClickListener {
                presenter.openRatingBottomSheet()
                context?.let { Log.logViewActionNew(it, this@RatingPersonalFragment, METRICS_EXTRA_RATING_WIDGET) }
            }
        }
    }

    /**
     * A true value means there is no data. It hides the list and shows the empty container, and
     * the outer container is made visible in both cases.
     */
    override fun showEmptyRatingWidget(visibility: Boolean) {
        viewBinding?.apply {
            ratingContainer.setVisibility(true)
            ratingRecyclerView.setVisibility(!visibility)
            emptyRatingDataContainer.setVisibility(visibility)
        }
    }

    /**
     * Navigates with the tabs fragment's directions, wrapping the places and the group in
     * PlacesWrapper as the single bottom-sheet argument.
     */
    override fun openRatingBottomSheet(places: List<RankingPlace>, group: RatingBottomSheet.Group) {
        findNavController().safeNavigate(
            RatingTabsFragmentDirections.actionRatingTabsFragmentToRatingBottomSheetDialog(
                RatingBottomSheetDialogFragment.PlacesWrapper(
                    places,
                    group
                )
            )
        )
    }

    override fun showDescriptionLabel(description: String?) {
        viewBinding?.label?.text = description
    }

    /**
     * Attaches the subject adapter here before submitting the list. The open-all listener opens
     * grades through the presenter and logs its metric.
     */
    override fun showSubjectTop(subjects: List<RatingSubject>, tittle: String?) {
        viewBinding?.apply {
            subjectTopContainer.setVisibility(true)
            subjectTopTitleTextView.text = tittle ?: ""
            subjectsRecyclerView.adapter = subjectTopAdapter
            subjectTopAdapter.submitList(subjects)
            openAllSubjectTopButton.setOnClickListener {
                presenter.openGradesScreen()
                context?.let { Log.logViewActionNew(it, this@RatingPersonalFragment, METRICS_EXTRA_TOP_SUBJECT_OPEN_ALL) }
            }
        }
    }

    /**
     * Forwards the tapped subject to the presenter and logs the open-subject metric.
     */
    override fun onSubjectClicked(subjectItem: RatingSubject, view: View) {
        presenter.onSubjectClicked(subjectItem)
        context?.let { Log.logViewActionNew(it, this@RatingPersonalFragment, METRICS_EXTRA_TOP_SUBJECT_OPEN_SUBJECT) }
    }

    override fun getHelp(url: String) {
        context?.openUrl(url)
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.swipeToRefresh?.isRefreshing = visibility
    }

    /**
     * Falls back to the unknown-error string when the throwable has no message. The snackbar is
     * shown only while the view exists.
     */
    override fun showError(throwable: Throwable) {
        val text = throwable.message ?: getString(R.string.unknown_error)

        viewBinding?.let {
            Snackbar.make(it.swipeToRefresh, text, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Passes the same constant as name so the payment screen receives this screen's argument.
     */
    override fun openPaymentScreen() {
        findNavController().safeNavigate(
            MainNavigationGraphDirections.actionGlobalPaymentScreen(PAYMENT_ARG_RATING)
        )
    }

    override fun openSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
        findNavController().safeNavigate(
            MainNavigationGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId)
        )
    }

    /**
     * Pops the current destination first, then asks MainActivity to open grades with 0 and the
     * period id, using 0 when the period is null.
     */
    override fun openGradesScreen(period: Period?) {
        findNavController().popBackStack()
        (activity as MainActivity).openGradesScreen(0, period?.id ?: 0)
    }

    /**
     * Detaches both adapters before dropping the binding. The adapters outlive the view, and this
     * keeps them from holding onto the destroyed RecyclerViews.
     */
    override fun onDestroyView() {
        viewBinding?.ratingRecyclerView?.adapter = null
        viewBinding?.subjectsRecyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Selects which highlight image and text color the first history row uses.
     */
    enum class RatingType {
        Class, Parallel
    }

    /**
     * Metric extras logged through Log.logViewActionNew, plus the payment argument that is also
     * used as this fragment's name.
     */
    companion object {
        const val METRICS_EXTRA_TOP_SUBJECT_OPEN_SUBJECT = "TopSubjectOpenSubject"
        const val METRICS_EXTRA_TOP_SUBJECT_OPEN_ALL = "TopSubjectOpenAll"
        const val METRICS_EXTRA_RATING_WIDGET = "RatingWidget"
        const val PAYMENT_ARG_RATING = "Rating"
    }
}
