/*
 * Displays a bottom sheet with the ranking places passed in through navigation arguments, a filter
 * button and a payment prompt. `initViews` wires the click handlers, shows or hides the payment
 * container, and draws the first list and button label from the `filter` field. `toggleFilter`
 * flips that field, then redraws both the label and the list. When `group.contentRestricted()` is
 * true, the filter button opens the payment screen and leaves the filter unchanged. `viewBinding`
 * is set only between `onViewCreated` and `onDestroyView`, so every UI update uses null-safe calls
 * that do nothing outside that window.
 */
package ru.jaltatec.app.ui.main.rating.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.io.Serializable
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.RatingBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.BottomSheetRatingBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.extended.RankingPlacesExtendedAdapter

class RatingBottomSheetDialogFragment : CoreBottomSheet() {

    companion object {
        /**
         * The first two constants are action names sent to `Log.logViewActionNew`; the third is
         * the argument passed to the global payment-screen action.
         */
        const val METRICS_EXTRA_GROUPS_FILTER = "GroupsFilter"
        const val METRICS_EXTRA_IMPORTANT_BUTTON = "ImportantButton"
        const val PAYMENT_ARG_RATING = "Rating"
    }

    override val name: String = "RatingBottomSheet"

    /**
     * Cleared in `onDestroyView` so the fragment holds no reference to a destroyed view.
     */
    private var viewBinding: BottomSheetRatingBinding? = null
    private val args: RatingBottomSheetDialogFragmentArgs by navArgs()
    /**
     * A plain field that is not written to `savedInstanceState`, so a recreated fragment starts
     * again at `All`.
     */
    var filter = Filter.All
    val adapter = RankingPlacesExtendedAdapter()

    override fun getTheme(): Int {
        return R.style.App_Widget_BottomSheetBlue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = BottomSheetRatingBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        viewBinding?.placesRecyclerView?.adapter = adapter
        // The click is logged on both branches, including when the payment screen opens instead of
        // the filter changing.
        viewBinding?.filterButton?.setOnClickListener {
            checkRestrictionAndToggleFilter()
            context?.let { context ->
                Log.logViewActionNew(context, this, METRICS_EXTRA_GROUPS_FILTER)
            }
        }
        viewBinding?.paidContainer?.goToPaymentScreenButton?.apply {
            setOnClickListener {
                showPaymentScreen()
                // Inside `apply`, `context` and `this` resolve to the button, so the fragment is
                // named explicitly as the logged source.
                context?.let { context ->
                    Log.logViewActionNew(context, this@RatingBottomSheetDialogFragment, METRICS_EXTRA_IMPORTANT_BUTTON)
                }
            }
            // The container is visible only when the group's content is restricted.
            showPaidContainer(
                getString(R.string.know_parallel_place),
                args.placesWrapper.group.contentRestricted()
            )
        }
        // The first render uses the initial `filter`, so the list and label match before any
        // click.
        showRankingPlaces()
        showFilterState(filter, args.placesWrapper.group.name)
    }

    private fun checkRestrictionAndToggleFilter() {
        if (args.placesWrapper.group.contentRestricted()) {
            showPaymentScreen()
        } else {
            toggleFilter()
        }
    }

    private fun showRankingPlaces() {
        val places = when (filter) {
            Filter.All -> args.placesWrapper.places
            // Places with `groupRanking` 3 and `null` give a one-item list holding only the first
            // place.
            Filter.OnlyMyGroup -> args.placesWrapper.places.filter { it.groupRanking != null }
        }
        adapter.submitList(places)
    }

    private fun toggleFilter() {
        // Two states: each click alternates between them.
        filter = when (filter) {
            Filter.All -> Filter.OnlyMyGroup
            Filter.OnlyMyGroup -> Filter.All
        }
        showFilterState(filter, args.placesWrapper.group.name)
        showRankingPlaces()
    }

    private fun showPaymentScreen() {
        findNavController().safeNavigate(
                MainNavigationGraphDirections.actionGlobalPaymentScreen(
                        PAYMENT_ARG_RATING
                )
        )
    }

    private fun showFilterState(
        filter: Filter,
        groupName: String?
    ) {
        // The label names the view the next click will switch to: in `All` it offers "only" the
        // group by name, which may be null, and in `OnlyMyGroup` it offers "show all".
        viewBinding?.filterButton?.text = when (filter) {
            Filter.All -> getString(R.string.only_s, groupName)
            Filter.OnlyMyGroup -> getString(R.string.show_all)
        }
    }

    private fun showPaidContainer(text: String, visibility: Boolean) {
        viewBinding?.paidContainer?.apply {
            root.setVisibility(visibility)
            goToPaymentScreenButton.text = text
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    enum class Filter {
        All,
        OnlyMyGroup,
    }

    data class PlacesWrapper(
        val places: List<RankingPlace>,
        val group: RatingBottomSheet.Group
    ): Serializable
}
