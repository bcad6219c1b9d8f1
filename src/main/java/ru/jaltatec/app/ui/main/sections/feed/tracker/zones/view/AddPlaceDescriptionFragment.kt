/*
 * Lets the user name a new place and pick its zone type from a snapping horizontal carousel before
 * saving. The zone from the navigation args reaches the presenter in onCreate, before any view
 * exists. Once the view is bound, name edits, the centred carousel item and the complete button
 * are forwarded to the presenter, which answers through the view methods. On success the zone is
 * posted as a fragment result and navigation returns to the places screen.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.di.components.AddPlaceDescriptionScreenComponent
import ru.jaltatec.app.core.di.components.DaggerAddPlaceDescriptionScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DimenUtils
import ru.jaltatec.app.databinding.FragmentAddPlaceDescriptionBinding
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceDescriptionPresenter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeAdapter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeLayoutInteractor
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeViewHolder

class AddPlaceDescriptionFragment : CoreFragment(R.layout.fragment_add_place_description),
    AddPlaceDescriptionView {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every access is null-safe, so callbacks
     * that arrive without a view do nothing.
     */
    private var viewBinding: FragmentAddPlaceDescriptionBinding? = null

    @Inject
    lateinit var presenter: AddPlaceDescriptionPresenter

    override val name = "TrackerCreateZone"

    /**
     * Built from the application context; when no context is available the component is null and
     * inject is skipped.
     */
    private val component: AddPlaceDescriptionScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let {
            DaggerAddPlaceDescriptionScreenComponent.factory().create(it)
        }
    }

    private val zoneTypeAdapter = ZoneTypeAdapter()

    val args: AddPlaceDescriptionFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before handleArgs, because presenter is lateinit.
        component?.inject(this)
        presenter.handleArgs(args.zone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentAddPlaceDescriptionBinding.bind(view)
        // The view is attached before initViews, so the presenter is connected before any listener
        // set up there can fire.
        presenter.onAttachView(this, lifecycle)
        initViews()
    }

    private fun initViews() = viewBinding?.apply {
        setHasOptionsMenu(true)
        showZone(args.zone)
        initRecyclerView()
        initToolbar(viewBinding?.addPlaceDescriptionToolbar)
        nameTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is reported as an empty name.
                presenter.zoneNameChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        completeButton.setOnClickListener {
            presenter.createZone()
        }
    }

    override fun showZoneTypes(zones: List<Zone>) {
        // The callback nudges the carousel once the adapter has taken the list, so the centred
        // type gets reported.
        zoneTypeAdapter.submitList(zones) { triggerScroll() }
    }

    private fun initToolbar(toolbar: Toolbar?) {
        toolbar ?: return
        with(toolbar) {
            title = getString(R.string.new_place)
            setNavigationIcon(R.drawable.ic_arrow_back_wild_gray)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // Gives the toolbar's id-less back button and title view fixed ids; children that
            // already have an id, or are other view types, are left alone.
            children.forEach { view ->
                if (view.id == View.NO_ID) {
                    when (view) {
                        is ImageButton -> {
                            view.id = R.id.toolbarBackButton
                        }
                        is TextView -> {
                            view.id = R.id.toolbarTitle
                        }
                        else -> {
                        }
                    }
                }
            }
            // Keep the toolbar below the status bar
            doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
            }
        }
    }

    private fun showZone(zone: Zone) {
        viewBinding?.address?.text = zone.address
    }

    override fun showNameLengthWarning() {
        val msg = getString(R.string.place_name_length_error)
        // Wraps the message in a Throwable to reuse the snackbar path of showError.
        showError(Throwable(msg))
    }

    override fun showError(throwable: Throwable) {
        // Falls back to unknown_error when the throwable has no message; nothing is shown once the
        // view is gone.
        val text = throwable.message ?: getString(R.string.unknown_error)
        viewBinding?.tunePlaceFragmentRoot?.let {
            Snackbar.make(it, text, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.progressBar?.setVisibility(visibility)
    }

    private val halfSize = 18

    private fun initRecyclerView() = viewBinding?.palceImageRecyclerView?.apply {
        // Equal side padding of half the screen width minus halfSize lets the first and last items
        // reach the centre, where LinearSnapHelper snaps. With a screen width of 1080 the padding
        // is 540 - 18 = 522 on each side.
        val pad = (DimenUtils.screenWidth / 2 - halfSize)
        setPadding(pad, paddingTop, pad, paddingBottom)
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state reports a type; dragging and settling are ignored, and any
                // other state throws.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        findCentralItem(recyclerView)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING,
                    -> {
                    }
                    else -> throw Throwable("Unknown Scroll State")
                }
            }
        })
        adapter = zoneTypeAdapter
    }

    /**
     * Does nothing unless the layout manager is a ZoneTypeLayoutInteractor with a central item
     * whose holder is a ZoneTypeViewHolder bound to a zone.
     */
    private fun findCentralItem(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? ZoneTypeLayoutInteractor)
            ?.centralItem
            ?.let { view ->
                (recyclerView.getChildViewHolder(view) as? ZoneTypeViewHolder)?.zone?.let {
                    presenter.zoneTypeChanged(it.zoneType)
                }
            }
    }

    private fun triggerScroll() {
        // Posted so it runs after layout. The short smooth scroll ends in SCROLL_STATE_IDLE, which
        // runs findCentralItem and reports the starting type without any user input.
        viewBinding?.palceImageRecyclerView?.post {
            viewBinding?.palceImageRecyclerView?.smoothScrollBy(-22, 0)
        }
    }

    override fun successFinish(zone: Zone) {
        setFragmentResult("ZONE_RESULT", bundleOf("Zone" to zone))
        // Pops back to placesFragment and keeps it on the stack, so a listener there under
        // ZONE_RESULT can read the zone from the Zone key.
        findNavController().popBackStack(R.id.placesFragment, false)
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
