/*
 * Collects a name and a zone type for the place being added. Name edits, and the zone type
 * centered in a snapping horizontal list, are pushed to the parent fragment's ZoneInteractor as
 * they happen. The list's adapter comes from the parent as a ZoneTypeProvider. The complete button
 * checks the name and then calls the parent's AddPlaceView.descriptionSuccess, or shows a snackbar
 * instead. The address at the top is read once from the interactor's zone when the view is
 * created.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.utils.DimenUtils
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeLayoutInteractor
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeViewHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class AddDescriptionFragment : CoreFragment(R.layout.fragment_tune_place) {

	var zoneInteractor: ZoneInteractor? = null

	override fun getName(): String {
		return "PlaceDescriptionScreen"
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
	}

	override fun contentWasViewed(feedItem: FeedItem) {

	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast throws at attach time if the parent is not a ZoneInteractor; every later report
		// goes through this reference.
		zoneInteractor = parentFragment as ZoneInteractor
	}

	private fun initViews() {
		setHasOptionsMenu(true)

		requireView().findViewById<TextView>(R.id.address).text = zoneInteractor?.zone?.address

		context is ZoneTypeProvider
		initRecyclerView()

		requireView().findViewById<EditText>(R.id.nameTextView).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
			}

			override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

			}

			// Each keystroke forwards the whole current text, so the interactor holds the latest
			// name even if the button is never pressed.
			override fun onTextChanged(char: CharSequence, p1: Int, p2: Int, p3: Int) {
				zoneInteractor?.nameChanged(char)
			}
		})

		requireView().findViewById<MaterialButton>(R.id.completeButton).setOnClickListener {
			// Accepts 1 to 30 characters; an empty name or one of 31 characters shows the warning
			// instead of advancing.
			if (!requireView().findViewById<EditText>(R.id.nameTextView).text.isNullOrEmpty() && requireView().findViewById<EditText>(R.id.nameTextView).text.length <= 30) {
				(parentFragment as AddPlaceView).descriptionSuccess()
			} else {
				showNameLengthWarning()
			}
			Log.logViewAction(this, it)
		}
	}

	private fun showNameLengthWarning() {
		showError(Throwable(getString(R.string.place_name_length_error)))
	}

	private fun showError(throwable: Throwable) {
		Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.tunePlaceFragmentRoot), throwable.message
				?: getString(R.string.unknown_error), Snackbar.LENGTH_LONG).show()
	}

	private fun initRecyclerView() {
		val placeImageRecyclerView = requireView().findViewById<RecyclerView>(R.id.palceImageRecyclerView)

		// The side padding lets the first and last items reach the middle. With a screen width of
		// 1080, the offset is 540 - 18 = 522 on each side.
		val offset = DimenUtils.screenWidth / 2 - halfSize
		placeImageRecyclerView.setPadding(offset, placeImageRecyclerView.paddingTop, offset, placeImageRecyclerView.paddingBottom)

		// The snap helper settles the nearest item at the center, which findCentralItem then
		// reads.
		LinearSnapHelper().attachToRecyclerView(placeImageRecyclerView)

		placeImageRecyclerView.adapter = (parentFragment as ZoneTypeProvider).getZoneTypeAdapter()
		placeImageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				when (newState) {
					RecyclerView.SCROLL_STATE_IDLE -> {
						// Only the idle state reports a type, so a fling reports once after it
						// settles rather than on every frame.
						findCentralItem(recyclerView)
					}
					RecyclerView.SCROLL_STATE_DRAGGING -> {
					}
					RecyclerView.SCROLL_STATE_SETTLING -> {
					}
					else -> throw Throwable("Unknown Scroll State")
				}
			}
		})
		// A small programmatic scroll makes the list go idle once on its own, so the initially
		// centered type is reported without user input.
		triggerScroll()
	}

	private fun findCentralItem(recyclerView: RecyclerView) {
		val layoutManager = recyclerView.layoutManager
		if (layoutManager is ZoneTypeLayoutInteractor) {
			// centralItem can be null, for example with no children, and then nothing is reported.
			val centralItem = layoutManager.centralItem
			val viewHolder = if (centralItem != null) recyclerView.getChildViewHolder(centralItem) else null
			if (viewHolder is ZoneTypeViewHolder) {
				viewHolder.zone?.let {
					zoneInteractor?.zoneTypeChanged(it)
				}
			}
		}
	}

	private fun triggerScroll() {
		requireView().findViewById<RecyclerView>(R.id.palceImageRecyclerView).smoothScrollBy(-22, -1)
	}

	companion object {
		private const val halfSize = 18
	}
}
