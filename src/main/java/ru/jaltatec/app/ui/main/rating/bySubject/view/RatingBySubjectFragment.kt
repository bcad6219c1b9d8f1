/*
 * Displays a subject's rating screen: a horizontally paged list of weekly group ratings on top and
 * a bottom sheet listing ranking places, both filled by a presenter that calls back through
 * RatingBySubjectView. onCreate injects dependencies from a Dagger component held as a
 * non-configuration instance and passes the navigation arguments to the presenter before any view
 * exists. onViewCreated binds the layout, wires listeners and insets, and only then attaches
 * itself to the presenter with its lifecycle. Every show method reaches views through the nullable
 * binding, so calls after onDestroyView change nothing. The bottom sheet peek height is recomputed
 * after each list submission.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.di.components.DaggerRatingBySubjectScreenComponent
import ru.jaltatec.app.core.di.components.RatingBySubjectScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.Group
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentRatingBySubjectBinding
import ru.jaltatec.app.ui.main.rating.bottomSheet.RatingBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.rating.bySubject.presenter.RatingBySubjectPresenter
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.AnchorLinesDecoration
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.GroupRatingViewHolder
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.GroupSelectHandler
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.ParallelWeeklyRating
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.RatingByWeekAdapter
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.extended.RankingPlacesExtendedAdapter
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.setVisibility
import javax.inject.Inject

class RatingBySubjectFragment : CoreFragment(R.layout.fragment_rating_by_subject), RatingBySubjectView,
        GroupRatingViewHolder.ClickListener {

    /**
     * The payment argument tells the payment screen which screen opened it; the METRICS values
     * name the tapped element in Log.logViewActionNew calls.
     */
    companion object {
        const val PAYMENT_ARG_RATING_BY_SUBJECT = "RatingSubjectScreen"

        const val METRICS_EXTRA_IMPORTANT_BUTTON = "ImportantButton"
        const val METRICS_EXTRA_GROUPS_FILTER = "GroupsFilter"
        const val METRICS_EXTRA_SUBJECT_ICON = "SubjectIcon"
    }

    /**
     * Built from the application context rather than the fragment, and yields null when the
     * fragment has no context, in which case onCreate skips injection.
     */
    private val component: RatingBySubjectScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let {
            DaggerRatingBySubjectScreenComponent.factory().create(it)
        }
    }

    private val args: RatingBySubjectFragmentArgs by navArgs()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so presenter callbacks outside that
     * window fall through the safe calls.
     */
    var viewBinding: FragmentRatingBySubjectBinding? = null

    @Inject
    lateinit var rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider

    @Inject
    lateinit var presenter: RatingBySubjectPresenter

    /**
     * Both adapters and the decoration belong to the fragment and outlive its views, which is why
     * onDestroyView detaches the adapters.
     */
    private val placesAdapter = RankingPlacesExtendedAdapter()

    private val anchorLinesDecoration = AnchorLinesDecoration()

    private lateinit var ratingByWeekAdapter: RatingByWeekAdapter
    /**
     * Forwards a group picked in the weekly adapter straight to the presenter.
     */
    private val groupSelectHandler: GroupSelectHandler = object : GroupSelectHandler {
        override fun onGroupSelected(group: Group) {
            presenter.onGroupSelected(group)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line and before the adapter below, which needs the
        // injected frame resource provider.
        component?.inject(this)
        presenter.handleArgs(args.requestData)

        // The scroll callback redraws the anchor lines whenever a nested list inside a weekly page
        // scrolls.
        ratingByWeekAdapter = RatingByWeekAdapter({ onNestedScroll() },
            rankingPlaceHoldingFrameResProvider, groupSelectHandler, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentRatingBySubjectBinding.bind(view)

        initViews()
        // Attached after initViews so listeners and insets are in place before the presenter
        // pushes its first data.
        presenter.onAttachView(this, lifecycle)
    }

    override fun onDestroyView() {
        // Detaching adapters keeps the long-lived adapters from referencing the destroyed
        // RecyclerViews.
        viewBinding?.recyclerView?.adapter = null
        viewBinding?.bottomSheet?.placesRecyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    private fun initViews() {
        initInsets()

        viewBinding?.run {
            swipeRefresh.setOnRefreshListener {
                presenter.reloadData(null)
            }
            // Start and end spinner offsets in dp converted to pixels, so the indicator appears
            // below the header rather than at the very top.
            swipeRefresh.setProgressViewOffset(false, 64.toPx(), 120.toPx())
            // Pull-to-refresh gestures are off; the widget serves only as a spinner driven by
            // displayProgress, and reloads come from the snackbar action.
            swipeRefresh.isEnabled = false

            backButtonImageView.setOnClickListener {
                findNavController().popBackStack()
            }
            bottomSheet.filterButton.setOnClickListener {
                presenter.toggleFilter()
                context?.let { ctx ->
                    Log.logViewActionNew(ctx, this@RatingBySubjectFragment, METRICS_EXTRA_GROUPS_FILTER)
                }
            }
            viewBinding?.recyclerView?.run {
                // Snaps each fling to a single weekly page.
                PagerSnapHelper().attachToRecyclerView(this)
                addItemDecoration(anchorLinesDecoration)

                // отключаем переиспользование вью холдеров
                recycledViewPool.setMaxRecycledViews(0, 0)
            }
            helpButtonImageView.setOnClickListener {
                presenter.getHelp()
            }
            paidContainer.goToPaymentScreenButton.apply {
                // The label is assigned in code, overriding whatever the layout defines.
                text = getString(R.string.know_parallel_place)
                setOnClickListener {
                    showPaymentScreen()
                    context?.let { ctx ->
                        Log.logViewActionNew(ctx, this@RatingBySubjectFragment, METRICS_EXTRA_IMPORTANT_BUTTON)
                    }
                }
            }
        }
    }

    override fun showPaymentScreen() {
        val screen =
            MainNavigationGraphDirections.actionGlobalPaymentScreen(PAYMENT_ARG_RATING_BY_SUBJECT)
        findNavController().navigate(screen)
    }

    private fun initInsets() {
        viewBinding?.root?.let {
            // Adds the system top inset to the padding given to the callback so the header clears
            // the status bar; the two blocks below do the same at the bottom for the places list
            // and the paid container.
            it.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
            }
        }
        viewBinding?.bottomSheet?.placesRecyclerView?.let {
            it.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
            }
        }
        viewBinding?.paidContainer?.root?.let { view ->
            view.doOnApplyWindowInsets { insetsView, insets, padding ->
                insetsView.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
            }
        }

    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.swipeRefresh?.isRefreshing = visibility
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()

        viewBinding?.run {
            // Falls back to a generic message when the throwable has no message.
            Snackbar.make(root, throwable.message ?: getString(R.string.unknown_error),
                Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun showLoadingError(throwable: Throwable) {
        throwable.printStackTrace()

        viewBinding?.run {
            val string = getString(R.string.loading_error)
            // Stays until dismissed, and its action repeats the same reload the refresh listener
            // would trigger.
            Snackbar.make(root, string, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.refresh) {
                    presenter.reloadData(null)
                }
                .show()
        }
    }

    override fun showRankingPlaces(places: List<RankingPlace>) {
        // The adapter is attached lazily on the first data delivery.
        if (viewBinding?.bottomSheet?.placesRecyclerView?.adapter == null) {
            viewBinding?.bottomSheet?.placesRecyclerView?.adapter = placesAdapter
        }

        // Peek height is set in the commit callback, after the new list is applied and laid out.
        placesAdapter.submitList(places) {
            setBottomSheetPeekHeight()
        }
    }

    private fun setBottomSheetPeekHeight() {
        // Does nothing once the view binding is cleared.
        val behavior = BottomSheetBehavior.from(viewBinding?.bottomSheet?.root ?: return)

        val displayMetrics = requireActivity().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val defaultHeight = (screenHeight * 0.6).toInt()
        // Null when the binding or recycler view is gone, which selects the 60 percent default.
        val bottom = viewBinding?.recyclerView?.bottom

        // Example: on a 2000 px screen with the weekly list ending at 1400 px, the peek is 600 px;
        // without that bottom the default 1200 gives a peek of 800 px.
        behavior.peekHeight = screenHeight - (bottom ?: defaultHeight)
    }

    override fun showFilterState(filter: RatingBottomSheetDialogFragment.Filter, groupName: String?) {
        // The button names the action it switches to: under All it offers showing only the given
        // group, under OnlyMyGroup it offers showing everyone.
        viewBinding?.bottomSheet?.filterButton?.text = when (filter) {
            RatingBottomSheetDialogFragment.Filter.All -> getString(R.string.only_s, groupName)
            RatingBottomSheetDialogFragment.Filter.OnlyMyGroup -> getString(R.string.show_all)
        }
    }

    override fun showSubject(subject: Subject) {
        // Restricted subjects get resource 0, which clears the image, and a pro-only title in
        // place of the name.
        val imageRes = if (subject.contentRestricted()) {
            0
        } else {
            KnowledgeAreaImageFactory.getKnowledgeAreaRes(subject.knowledgeArea)
        }

        val title = if (subject.contentRestricted()) {
            getString(R.string.subject_available_in_pro)
        } else {
            subject.name
        }

        viewBinding?.run {
            knowledgeAreaImageView.setImageResource(imageRes)
            titleTextView.text = title ?: ""
        }
    }

    override fun showGroupPlace(place: Int?, contentRestricted: Boolean) {
        // The formatted text is built even for a null place, but the when below replaces it with
        // empty text for null and -1.
        val title = if (contentRestricted) {
            ""
        } else {
            getString(R.string.today_you_group_at_n_place, place)
        }

        viewBinding?.run {
            subTitleTextView.text = when (place) {
                null -> ""
                -1 -> ""
                else -> title
            }
        }
    }

    override fun showWeeklyRating(items: List<ParallelWeeklyRating>, fromBegin: Boolean) {
        if (viewBinding?.recyclerView?.adapter == null) {
            viewBinding?.recyclerView?.run {
                adapter = ratingByWeekAdapter
            }
        }
        // With fromBegin, the list jumps to the last page after the update; five items scroll to
        // position 4, while a single item (index 0) causes no scroll.
        ratingByWeekAdapter.submitList(items) {
            val index = items.size - 1
            if (index > 0 && fromBegin) {
                viewBinding?.recyclerView?.scrollToPosition(index)
            }

            setBottomSheetPeekHeight()
        }
    }

    private fun onNestedScroll() {
        anchorLinesDecoration.callRedraw()
    }

    override fun getHelp(url: String) {
        // Opens the help address only while the fragment is attached to a context.
        context?.let {
            it.openUrl(url)
        }
    }

    override fun displayPaidContainer(visibility: Boolean) {
        // setVisibility here is the project's Boolean extension, not View's int-based method.
        viewBinding?.paidContainer?.root?.setVisibility(visibility)
    }

    /**
     * Screen name supplied to CoreFragment.
     */
    override val name: String = "SubjectRating"

    override fun onGroupClicked() {
        // Logs a subject icon tap only while the fragment is attached to a context.
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_SUBJECT_ICON)
        }
    }

}
