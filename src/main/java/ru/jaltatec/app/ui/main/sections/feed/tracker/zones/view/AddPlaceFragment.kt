/*
 * Runs a zone-creation flow in two steps, with address first and description second, inside a
 * child fragment container. It keeps every edit in the presenter's draft zone, `tmpZone`. onCreate
 * injects the presenter from a Dagger component, attaches this view and hands it the child info
 * from the arguments. Child-step callbacks write position, address, type and name into that draft.
 * When the address step succeeds, the description step is shown. When the description step
 * succeeds, the presenter creates the zone, and successFinish returns it to the calling activity
 * as a result.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.di.components.AddPlaceScreenComponent
import ru.jaltatec.app.core.di.components.DaggerAddPlaceScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlacePresenter

class AddPlaceFragment : CoreFragment(R.layout.fragment_add_place), ZoneInteractor, AddPlaceView, ZoneTypeProvider {

    override val name = "AddPlaceScreen"

    @Inject
    lateinit var presenter: AddPlacePresenter

    // Held in a ViewModel-backed holder so the component survives configuration changes
    private val component: AddPlaceScreenComponent? by NonConfigurationInstanceLazy(
        { context?.applicationContext?.let { DaggerAddPlaceScreenComponent.factory().create(it) } },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore })
    )

    /**
     * Hands out the host activity rather than the fragment's own context.
     */
    override fun getContext(): Context? = activity

    @Suppress("UNCHECKED_CAST")
    override val zoneTypeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = presenter.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Every getter call reads the presenter's current draft, so all edits below change that one
     * object.
     */
    override val zone: Zone
        get() = presenter.tmpZone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onAttachView, since `presenter` is lateinit and is only set here.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
        // The arguments are expected to carry a ChildLocationInfo under this key; the cast is not
        // null-tolerant.
        presenter.handleIntent(arguments?.getSerializable("ChildLocationInfo") as ChildLocationInfo)
        initViews()
    }

    override fun displayProgress(visibility: Boolean) {
        view!!.findViewById<ProgressBar>(R.id.progressBar).setVisibility(visibility)
    }

    fun initViews() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, AddAddressFragment())
            .commitAllowingStateLoss()
    }

    override fun showError(throwable: Throwable) {
        // A throwable without a message shows the generic unknown_error string instead.
        val text = if (throwable.message == null) getString(R.string.unknown_error)
        else throwable.message!!
        Snackbar.make(view!!.findViewById<ConstraintLayout>(R.id.addPlaceFragmentRoot), text, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun positionChanged(latLng: LatLng) {
        // A new point clears the old address so it cannot describe the wrong spot; addressChanged
        // fills it in again.
        zone.address = ""
        zone.latitude = latLng.latitude
        zone.longitude = latLng.longitude
    }

    override fun addressChanged(address: String?) {
        zone.address = address
    }

    override fun zoneTypeChanged(zone: Zone) {
        // The parameter shadows the `zone` property, so the draft is named explicitly, and only
        // the type is copied from the argument.
        presenter.tmpZone.zoneType = zone.zoneType
    }

    override fun nameChanged(s: CharSequence?) {
        // A null input becomes an empty name rather than null.
        zone.name = s?.toString() ?: ""
    }

    override fun locationSuccess() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            .replace(R.id.fragmentContainer, AddDescriptionFragment())
            .addToBackStack("")
            .commitAllowingStateLoss()
    }

    override fun descriptionSuccess() {
        presenter.createZone(zone)
    }

    override fun successFinish(zone: Zone) {
        Log.i("descriptionSuccess", zone.toString())
        val intent = Intent()
        // The created zone goes back to the caller under the "ContextPerson" key, alongside
        // RESULT_OK.
        intent.putExtra("ContextPerson", zone as Serializable)
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        activity?.finish()
    }

}
