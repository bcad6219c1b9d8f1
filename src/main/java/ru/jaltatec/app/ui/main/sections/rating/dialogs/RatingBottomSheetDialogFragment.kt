/*
 * Shows a list of ranking places in a bottom sheet, filled from the list handed to newInstance.
 * The layout is inflated in onCreateView, and onViewCreated then binds a RecyclerView to a
 * RankingPlaceAdapter built from places, with this fragment as its click listener. Because places
 * lives only in memory, it must be assigned before the view is created.
 */
package ru.jaltatec.app.ui.main.sections.rating.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.ui.main.sections.rating.view.RankingPlaceAdapter

class RatingBottomSheetDialogFragment : BottomSheetDialogFragment(), RankingPlaceAdapter.ClickListener {

    /**
     * Defaults to an empty list, so a sheet made without newInstance shows no rows.
     */
    var places: List<RankingPlace> = listOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // places is not kept across recreation, so a recreated sheet just closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun initViews() {
        // The non-null assertion holds because initViews runs only from onViewCreated, after
        // onCreateView has returned the inflated layout.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = RankingPlaceAdapter(places, this, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_places, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        /**
         * Sets places on the instance instead of in arguments, which is why a recreated sheet has
         * nothing to show.
         */
        fun newInstance(places: List<RankingPlace>): RatingBottomSheetDialogFragment {
            val fragment = RatingBottomSheetDialogFragment()
            fragment.places = places
            return fragment
        }

        const val TAG = "RatingBottomSheetDialogFragment"
    }
}
