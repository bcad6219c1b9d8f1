/*
 * Loads the ESIA regions from the host activity's API on an IO thread and lists them with
 * BaseItemAdapter. A tapped row goes back to the activity through
 * EsiaRegionFragmentsInteractor.regionSelected. The request starts in onViewCreated with the
 * progress bar shown, and doFinally hides the bar after either success or error. An error is
 * logged to the activity's remoteLogger, when it has one, and its message is shown.
 */
package ru.jaltatec.esiaauthorizator.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.data.BaseItem
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.view.adapter.BaseItemAdapter
import ru.jaltatec.esiaauthorizator.view.adapter.BaseItemClickListener

/**
 * The regions where ESIA sign-in is available; picking one starts the sign-in there.
 */
class EsiaRegionsFragment : Fragment(R.layout.fragment_esia_items), BaseItemClickListener {

    /**
     * Holds the region request. onDestroyView clears it rather than disposing it, so the same
     * instance can take a new request when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the host must be EsiaAuthorizationActivity, or this cast throws. That
        // activity supplies both the API and the optional logger.
        val esiaActivity = requireActivity() as EsiaAuthorizationActivity
        val progressBar = view.findViewById<ProgressBar>(R.id.esiaProgressBar)
        val errorTextView = view.findViewById<TextView>(R.id.esiaErrorTextView)
        val recyclerView = view.findViewById<RecyclerView>(R.id.esiaItemsRecyclerView)
        view.findViewById<TextView>(R.id.esiaTitleTextView).setText(R.string.esia_select_region)
        recyclerView.layoutManager = LinearLayoutManager(context)

        progressBar.visibility = View.VISIBLE
        compositeDisposable.add(esiaActivity.apiProvider.api.getAvailableEsiaRegions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressBar.visibility = View.GONE }
            .subscribe({
                // A response whose regions are null shows an empty list instead of failing.
                recyclerView.adapter = BaseItemAdapter(it.regions.orEmpty(), this)
            }, {
                esiaActivity.remoteLogger?.logError(it)
                errorTextView.text = it.message
                errorTextView.visibility = View.VISIBLE
            }))
    }

    override fun baseItemClick(item: BaseItem, view: View?) {
        (activity as? EsiaRegionFragmentsInteractor)?.regionSelected(item as EsiaRegion)
    }

    override fun onDestroyView() {
        // Clearing before the view is destroyed stops a late response from writing into views that
        // no longer exist.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
