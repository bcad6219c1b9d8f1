/*
 * Shows a rating screen with the user's place and its trend, the place history, a ranking list and
 * top subjects. A presenter fills each part by calling back through the RatingDetailsView methods.
 * The fragment injects itself in onCreate from a Dagger component kept across configuration
 * changes. In onViewCreated it attaches to the presenter and wires the click and refresh
 * listeners, so injection must come first. Each list method updates one long-lived adapter: it
 * redraws everything when the paid flag flips and applies the presenter's DiffUtil result
 * otherwise. Unpaid users see a lock instead of their place number and are sent to the payment
 * screen instead of the full ranking sheet.
 */
package ru.jaltatec.app.ui.main.rating.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject
import javax.inject.Named

import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerRatingDetailsScreenComponent
import ru.jaltatec.app.core.di.components.RatingDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.RankingPosition
import ru.jaltatec.app.core.networking.models.RatingHistoryItem
import ru.jaltatec.app.core.networking.models.RatingSubjectItem
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.general.MainPagerAdapter
import ru.jaltatec.app.ui.main.rating.dialogs.RatingBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.rating.history.RatingHistoryAdapter
import ru.jaltatec.app.ui.main.rating.presenter.RatingDetailsPresenter
import ru.jaltatec.app.ui.main.rating.subjectsTop.RatingSubjectsAdapter
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.SubjectDetailsActivity
import ru.jaltatec.app.ui.payments.view.PaymentActivity

class RatingDetailsFragment : CoreFragment(R.layout.fragment_rating_details), RatingDetailsView, RankingPlaceAdapter.ClickListener, RatingSubjectsAdapter.ClickListener {

    override val name: String = "RatingDetailsScreen"

    @Inject
    lateinit var presenter: RatingDetailsPresenter

    /**
     * Injected under the AnimatedButton qualifier and attached only to the payment button in
     * initPayButton. Being lateinit, it must be injected before onViewCreated runs.
     */
    @Inject
    @Named("AnimatedButton")
    lateinit var shareButtonTouchListener: View.OnTouchListener

    // Component is kept in a ViewModel so it survives configuration changes
    private val component: RatingDetailsScreenComponent? by NonConfigurationInstanceLazy(
        { context?.applicationContext?.let { DaggerRatingDetailsScreenComponent.factory().create(it) } },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore })
    )
    /**
     * The three adapters live as long as the fragment instance, not its view, and start empty with
     * paid set to false. So the first show call with paid true takes the full notifyDataSetChanged
     * path, while one with paid false applies the diff.
     */
    private val rankingPlacesAdapter = RankingPlaceAdapter(emptyList(), this, false)
    private val historyAdapter = RatingHistoryAdapter(emptyList(), false)
    private val subjectsAdapter = RatingSubjectsAdapter(emptyList(), this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills presenter and the touch listener, both read from onViewCreated onward. If
        // component is null because no application context was available, nothing is injected.
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches with the fragment lifecycle before listeners are wired, so the presenter is
        // ready before any tap or refresh can reach it.
        presenter.onAttachView(this, lifecycle)
        initViews()
    }

    private fun initViews() {
        // Pull-to-refresh reloads everything. displayProgress later drives the same spinner on and
        // off.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.setOnRefreshListener { presenter.loadRating() }
        view?.findViewById<TextView>(R.id.showMoreRating)?.setOnClickListener {
            Log.logViewAction(this, it)
            presenter.showAllRankingPlaces()
            presenter.logRatingScreen("viewFull")
        }
        view?.findViewById<TextView>(R.id.showMoreSubjects)?.setOnClickListener {
            Log.logViewAction(this, it)
            openSubjectGrades()
            presenter.logRatingScreen("viewAll")
        }
        initPayButton()
        view?.findViewById<ImageView>(R.id.backButton)?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Looks the payment button up by id three times: once for the animated touch listener, once
     * for its label and once for the click that logs and opens the payment screen.
     */
    private fun initPayButton() {
        view?.findViewById<MaterialButton>(R.id.goToPaymentScreenButton)?.setOnTouchListener(shareButtonTouchListener)
        view?.findViewById<MaterialButton>(R.id.goToPaymentScreenButton)?.text =
            getString(R.string.know_class_place)
        view?.findViewById<MaterialButton>(R.id.goToPaymentScreenButton)?.setOnClickListener {
            Log.logViewAction(this, it)
            presenter.logRatingScreen("purchase")
            context?.let {
                PaymentActivity.show(it, 1)
            }
        }
    }

    override fun showPersonRating(rankingPosition: RankingPosition, paid: Boolean) {

        // The corner radius is 16 converted through toPx, and the same rounding applies to the
        // background image.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(16.toPx()))
        view?.findViewById<CardView>(R.id.historyContainer)?.background = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.rating_details_cornered_background
            )
        }
        // The non-null assertion throws if the view is already gone when the presenter calls back.
        Glide.with(this).load(rankingPosition.backgroundImageUrl).apply(requestOptions).into(view?.findViewById<ImageView>(R.id.backImage)!!)

        // Places 1 to 3 get the yellow badge and all others the white one, so place 3 is yellow
        // and place 4 is white. Only place 1 also gets olive_drab text; every other place uses
        // dusk.
        val placeTextImage = if (rankingPosition.place in 1..3) R.drawable.place_bg_image_yellow else R.drawable.place_bg_image_white

        val placeColor = if (rankingPosition.place == 1) R.color.olive_drab else R.color.dusk

        context?.let {
            view?.findViewById<AppCompatTextView>(R.id.place)?.setTextColor(ContextCompat.getColor(it, placeColor))
        }

        view?.findViewById<ImageView>(R.id.placeBackground)?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, placeTextImage) })
        view?.findViewById<ImageView>(R.id.placeTextImage)?.setImageResource(R.drawable.ic_place_in_class)
        // When unpaid, the number is blanked and the lock image is shown. When paid, resource 0
        // clears the lock image.
        view?.findViewById<AppCompatTextView>(R.id.place)?.text = if (paid) rankingPosition.place.toString() else ""
        if (paid) {
            view?.findViewById<ImageView>(R.id.placeLockedImageView)?.setImageResource(0)
        } else {
            view?.findViewById<ImageView>(R.id.placeLockedImageView)?.setImageResource(R.drawable.ic_lock_duck)
        }
    }

    override fun showTrend(rankingPosition: RankingPosition) {
        // Up gets the up arrow and grass colour, and Down gets the down arrow and scarlet. Any
        // other trend gets no icon and bright_blue text.
        val imageRes = when (rankingPosition.placeTrend) {
            RankingPlace.Trend.Up -> R.drawable.ic_trend_up
            RankingPlace.Trend.Down -> R.drawable.ic_trend_down
            else -> null
        }

        val colorTrendRes = when (rankingPosition.placeTrend) {
            RankingPlace.Trend.Up -> R.color.grass
            RankingPlace.Trend.Down -> R.color.scarlet
            else -> R.color.bright_blue
        }

        view?.findViewById<TextView>(R.id.statusTextView)?.text = rankingPosition.trendDescription
        context?.let { view?.findViewById<TextView>(R.id.statusTextView)?.setTextColor(ContextCompat.getColor(it, colorTrendRes)) }
        // The icon goes in the end (right) slot of the status text. A null imageRes removes any
        // earlier icon.
        context?.let { view?.findViewById<TextView>(R.id.statusTextView)?.setCompoundDrawablesWithIntrinsicBounds(null, null, imageRes?.let { res -> ContextCompat.getDrawable(it, res) }, null) }
        view?.findViewById<TextView>(R.id.descriptionTextView)?.text = rankingPosition.description
    }

    /**
     * The adapter is always attached, but its data changes only when the host activity is a
     * BillingActivity; otherwise the call leaves the list as it was.
     */
    override fun showRatingHistory(historyItems: List<RatingHistoryItem>, diffResult: DiffUtil.DiffResult, paid: Boolean) {
        view?.findViewById<RecyclerView>(R.id.historyRecyclerView)?.adapter = historyAdapter
        (activity as? BillingActivity)?.let {
            // Compared before paid is overwritten. Flipping paid changes how every row draws, so
            // all rows are rebound. Otherwise the precomputed diff is dispatched, which assumes it
            // was built against the adapter's previous items.
            val isPurshaseChanged = historyAdapter.paid != paid
            historyAdapter.setHistoryItems(historyItems)
            historyAdapter.paid = paid
            if (isPurshaseChanged) {
                historyAdapter.notifyDataSetChanged()
            } else {
                diffResult.dispatchUpdatesTo(historyAdapter)
            }
            // payContainer is also toggled by showRankingPlaces and showSubjectTop, so whichever
            // runs last decides it. All three hide it when paid.
            view?.findViewById<View>(R.id.payContainer)?.setVisibility(!paid)
        }
    }

    /**
     * true shows the list and hides the empty message, and false does the reverse.
     */
    override fun displayEmptyHistoryDataContainer(visibility: Boolean) {
        view?.findViewById<RecyclerView>(R.id.historyRecyclerView)?.setVisibility(visibility)
        view?.findViewById<TextView>(R.id.emptyHistoryDataContainer)?.setVisibility(!visibility)
    }

    /**
     * Makes the rating section visible, then updates the ranking adapter with the same paid-flip
     * versus diff rule as the history list.
     */
    override fun showRankingPlaces(rankingPlaces: List<RankingPlace>, diffResult: DiffUtil.DiffResult, paid: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.ratingContainer)?.setVisibility(true)
        view?.findViewById<RecyclerView>(R.id.rankingPlacesRecyclerView)?.adapter = rankingPlacesAdapter
        (activity as? BillingActivity)?.let {
            val isPurshaseChanged = rankingPlacesAdapter.paid != paid
            rankingPlacesAdapter.setPlaces(rankingPlaces)
            rankingPlacesAdapter.paid = paid
            if (isPurshaseChanged) {
                rankingPlacesAdapter.notifyDataSetChanged()
            } else {
                diffResult.dispatchUpdatesTo(rankingPlacesAdapter)
            }
            view?.findViewById<View>(R.id.payContainer)?.setVisibility(!paid)
        }
    }

    /**
     * Shown when there are more places or the user has not paid. For example, visibility false
     * with paid false still shows it, as a path to payment. Outside a BillingActivity it is left
     * untouched.
     */
    override fun showOpenAllRankingPlacesButton(visibility: Boolean, paid: Boolean) {
        val isBilling = activity is BillingActivity
        if (isBilling) {
            view?.findViewById<TextView>(R.id.showMoreRating)?.setVisibility(visibility || !paid)
        }
    }

    /**
     * true shows the ranking list and hides the empty message, and false does the reverse.
     */
    override fun displayEmptyRatingDataContainer(visibility: Boolean) {
        view?.findViewById<RecyclerView>(R.id.rankingPlacesRecyclerView)?.setVisibility(visibility)
        view?.findViewById<TextView>(R.id.emptyRatingDataContainer)?.setVisibility(!visibility)
    }

    /**
     * Makes the subjects section visible, then updates the subjects adapter with the same
     * paid-flip versus diff rule as the other lists.
     */
    override fun showSubjectTop(subjectItem: List<RatingSubjectItem>, diffResult: DiffUtil.DiffResult, paid: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.subjectsContainer)?.setVisibility(true)
        view?.findViewById<RecyclerView>(R.id.subjectsRecyclerView)?.adapter = subjectsAdapter
        (activity as? BillingActivity)?.let {
            val isPurshaseChanged = subjectsAdapter.paid != paid
            subjectsAdapter.setSubjects(subjectItem)
            subjectsAdapter.paid = paid
            if (isPurshaseChanged) {
                subjectsAdapter.notifyDataSetChanged()
            } else {
                diffResult.dispatchUpdatesTo(subjectsAdapter)
            }
            view?.findViewById<View>(R.id.payContainer)?.setVisibility(!paid)
        }
    }

    /**
     * Unlike history and rating, there is no separate empty message: false hides the whole
     * subjects section.
     */
    override fun displayEmptySubjectDataContainer(visibility: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.subjectsContainer)?.setVisibility(visibility)
    }

    override fun showDescriptionLabel(description: String?) {
        view?.findViewById<TextView>(R.id.label)?.text = description
    }

    /**
     * Paid users get a bottom sheet with the full list, added to the child fragment manager under
     * a fixed tag. Unpaid users are sent to the payment screen, just like the pay button.
     */
    override fun showAllRankingPlaces(places: List<RankingPlace>, paid: Boolean) {
        if (paid) {
            val dialog = RatingBottomSheetDialogFragment.newInstance(places)
            dialog.show(childFragmentManager, "RatingBottomSheetDialogFragment")
        } else {
            context?.let {
                PaymentActivity.show(it, 1)
            }
        }
    }

    /**
     * The presenter decides what to open and may respond through showSubjectDetails.
     */
    override fun onSubjectClicked(subjectItem: RatingSubjectItem, view: View) {
        presenter.onSubjectClicked(subjectItem)
        presenter.logRatingScreen("viewSubject")
        Log.logViewAction(this, view)
    }

    /**
     * Opens the subject details screen for the ids supplied by the presenter.
     */
    override fun showSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long) =
        SubjectDetailsActivity.open(this, personId, groupId, subjectId, periodId)

    private fun openSubjectGrades() {
        // Without the messenger experiment the grades tab sits one position earlier
        val index = MainPagerAdapter.INDEX_GRADES + if (settingsRepository.userContext.experiments?.messengerExperimentEnabled() == true) 0 else -1
        // The main activity is told which page to show, and then this screen's activity closes.
        context?.let { MainActivity.notifyMainPageChanged(it, index) }
        finish()
    }

    /**
     * Shares the spinner with pull-to-refresh, so a presenter-driven load shows the same
     * indicator.
     */
    override fun displayProgress(visibility: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isRefreshing = visibility
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // A fallback text is used when the throwable has no localized message. The non-null
        // assertion throws if the view no longer exists.
        Snackbar.make(view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)!!, throwable.localizedMessage ?: "unknown  error", Snackbar.LENGTH_LONG).show()
    }

    /**
     * Closes the host activity. The back button does the same directly, and openSubjectGrades
     * calls this after switching the page.
     */
    override fun finish() {
        activity?.finish()
    }
}
