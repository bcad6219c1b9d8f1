/*
 * Shows a group's rating as two lists: place headers and subject cards. Both lists share one
 * SyncScrollDispatcher: the places list is attached to it, and the subject adapter receives it.
 * Dagger injects the presenter and a resource provider in onCreate, and the subject adapter is
 * built from them there. onViewCreated then binds the layout, attaches the presenter and wires the
 * adapters. The presenter drives the screen through the RatingGroupView callbacks, and a subject
 * click goes to the presenter, which calls back to navigate.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerRatingGroupScreenComponent
import ru.jaltatec.app.core.di.components.RatingGroupScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingSubject
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.Subject
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.databinding.FragmentRatingGroupBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter.RatingGroupPresenter
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.RatingSubjectHeader
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.placeAdapter.RatingPlacesAdapter
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.RatingSubjectAdapter
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.RatingSubjectDecorator
import ru.jaltatec.app.ui.main.rating.common.ratingTabs.RatingTabsFragment

class RatingGroupFragment : CoreFragment(R.layout.fragment_rating_group), RatingGroupView,
    RatingSubjectAdapter.ClickListener {
    companion object {
        /**
         * Metrics tag logged with each subject card click.
         */
        const val METRICS_EXTRA_SUBJECT_CARD = "SubjectCard"
    }

    override val name = "GroupsRating"

    @Inject
    lateinit var presenter: RatingGroupPresenter

    @Inject
    lateinit var rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider

    /**
     * Set in onViewCreated and cleared in onDestroyView. Every view callback goes through it, so
     * late presenter calls touch no views.
     */
    private var viewBinding: FragmentRatingGroupBinding? = null
    /**
     * The adapters live as long as the fragment, longer than any one view, which is why
     * onDestroyView detaches them from the lists.
     */
    private var placesAdapter = RatingPlacesAdapter()
    private lateinit var subjectsAdapter: RatingSubjectAdapter

    private val syncScrollDispatcher = SyncScrollDispatcher(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the subject adapter is built, because the adapter needs the
        // injected resource provider.
        component?.inject(this)
        subjectsAdapter =  RatingSubjectAdapter(
            syncScrollDispatcher,
            clickListener = this,
            rankingPlaceHoldingFrameResProvider = rankingPlaceHoldingFrameResProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentRatingGroupBinding.bind(view)
        // The presenter may push data before initViews runs. The data still lands in the adapters,
        // which already exist and are attached to the lists right after.
        presenter.onAttachView(this, lifecycle)
        initViews()
    }

    fun initViews() {
        viewBinding?.run {
            subjectsRecyclerView.addItemDecoration(RatingSubjectDecorator())
            subjectsRecyclerView.adapter = subjectsAdapter

            placesRecyclerView.adapter = placesAdapter

            syncScrollDispatcher.attachToSyncScroll(placesRecyclerView)
        }
    }

    /**
     * The parent must be a RatingTabsFragment, or the cast throws. The help listener is set again
     * on every header update.
     */
    override fun setTabsScreenHeader(subtitle: String?, tabsVisibility: Boolean?) {
        (parentFragment as RatingTabsFragment).run {
            setSubtitle(subtitle)
            setTabsVisibility(tabsVisibility)
            // Help goes through the presenter, which answers through getHelp with the URL to open.
            setHelpButtonListener { presenter.getHelp() }
        }
    }

    override fun showHeaderPlaces(headerPlaces: RatingSubjectHeader) {
        viewBinding?.run {
            // Of the header, only its places list is shown.
            placesAdapter.submitList(headerPlaces.places)
        }
    }

    /**
     * A null list is passed on to the adapter as it is.
     */
    override fun showRatingSubjects(ratingSubject: List<@JvmSuppressWildcards RatingSubject>?) {
        viewBinding?.run {
            subjectsAdapter.submitList(ratingSubject)
        }
    }

    override fun onSubjectClicked(subject: Subject?, view: View) {
        presenter.openRatingBySubjectScreen(subject)
        // The click is logged only while the fragment has a context.
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_SUBJECT_CARD) }
    }

    override fun openRatingBySubjectScreen(ratingBySubjectRequest: RatingBySubjectRequest) {
        findNavController().safeNavigate(
            MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(ratingBySubjectRequest)
        )
    }

    override fun getHelp(url: String) {
        context?.openUrl(url)
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.run {
            progressBar.setVisibility(visibility)
        }
    }

    override fun showError(throwable: Throwable) {
        // A throwable with no message falls back to the generic error string.
        val message = throwable.message ?: getString(R.string.unknown_error)
        viewBinding?.run {
            Snackbar.make(ratingGroupRoot, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // The lists release the shared adapters, then the binding is cleared, so presenter
        // callbacks that arrive after the view is gone do nothing.
        viewBinding?.run {
            subjectsRecyclerView.adapter = null
            placesRecyclerView.adapter = null
        }
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Built from the application context. It is null when the fragment has no context, and then
     * onCreate injects nothing.
     */
    private val component: RatingGroupScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let {
            DaggerRatingGroupScreenComponent.factory()
                .create(it)
        }
    }
}
