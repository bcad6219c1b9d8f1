/*
 * Shows a bottom sheet of persons so the user can pick one. newInstance sorts the list so the
 * stored selected person comes first, then hands the list and an outer listener to the fragment.
 * Once the view exists, a RecyclerView adapter binds each row to show an avatar or initials, the
 * name, the school and group, and a mark on the stored selected person. Tapping a row with a
 * reporting period makes the fragment dismiss itself and then notify the outer listener; tapping
 * any other row bounces it and shows a toast.
 */
package ru.jaltatec.app.ui.main.dialogs

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.viewanimator.ViewAnimator

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.core.utils.Log

class SelectPersonBottomSheetDialogFragment : BottomSheetDialogFragment(), SelectPersonListener {

    companion object {
        const val TAG = "SelectPersonBottomSheetDialogFragment"

        fun newInstance(
            persons: List<ContextPerson>?,
            selectPersonListener: SelectPersonListener
        ): SelectPersonBottomSheetDialogFragment {

            val fragment = SelectPersonBottomSheetDialogFragment()
            // Read once, when the instance is built, so the sort order reflects the selection at
            // that moment.
            val currentPerson = Storage.getSelectedPerson()
            // The currently selected person goes first, the rest are ordered by name
            val sortingComparator = Comparator<ContextPerson> { person1, person2 ->
                when {
                    person1 == currentPerson -> -1
                    person2 == currentPerson -> 1
                    else -> (person1.getFirstName() + person1.getLastName()).
                        compareTo(person2.getFirstName() + person2.getLastName())
                }
            }

            // Both values are assigned directly on the instance, and onViewCreated reads persons
            // from it later.
            fragment.selectPersonListener = selectPersonListener
            // A null input stays null, which leads showPersons to attach no adapter.
            fragment.persons = persons?.sortedWith(sortingComparator)
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Set only by newInstance; personSelected fails if the fragment was built some other way.
     */
    private lateinit var selectPersonListener: SelectPersonListener
    private var persons: List<ContextPerson>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_person, container, false)
    }

    private fun initViews(layout: View) {
        recyclerView = layout.findViewById(R.id.personsRecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before showPersons, which uses the lateinit recyclerView.
        initViews(view)
        showPersons(persons, view.context)
    }

    private fun showPersons(contextPersons: List<ContextPerson>?, context: Context) {
        // With no list, the RecyclerView gets a null adapter and shows no rows.
        val adapter = if (contextPersons != null) PersonsAdapter(contextPersons, this) else null
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun personSelected(person: ContextPerson) {
        dismiss()
        selectPersonListener.personSelected(person)
    }

    /**
     * The fragment itself is passed as the click listener, so row taps reach its personSelected.
     */
    class PersonsAdapter(private val persons: List<ContextPerson>, val personClickListener: SelectPersonListener)
        : RecyclerView.Adapter<PersonsAdapter.PersonViewHolder>() {

        override fun getItemCount() = persons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_person, parent, false)
            return PersonViewHolder(view)
        }

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            holder.bindTo(persons[position])
        }

        inner class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bindTo(person: ContextPerson) {
                val avatarUrl = person.avatarUrl
                // Typed as Any? so Glide can receive either the drawable resource id or the URL
                // string.
                var avatarDrawableId: Any? = R.drawable.circle
                // INVISIBLE rather than GONE keeps the initials' space in the layout while the
                // avatar image is shown.
                itemView.findViewById<TextView>(R.id.initials).visibility =
                    if (avatarUrl.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

                if (!avatarUrl.isNullOrEmpty()) avatarDrawableId = person.avatarUrl
                Glide.with(itemView.context)
                    .load(avatarDrawableId)
                    .apply(RequestOptions.circleCropTransform())
                    .into(itemView.findViewById(R.id.avatar))

                itemView.findViewById<TextView>(R.id.initials).text = person.getInitials()
                itemView.findViewById<TextView>(R.id.personName).text = person.getDisplayName()
                // The subtitle is filled only when the person has a reporting period; otherwise it
                // is blank.
                itemView.findViewById<TextView>(R.id.subtitle).text =
                    if (person.hasReportingPeriod()) "${person.getSchool()?.getName()}, ${person.getGroup()?.getName()}" else ""

                // Read on every bind, so the mark follows whatever is stored when the row is
                // bound.
                val currentPerson = Storage.getSelectedPerson()
                itemView.findViewById<ImageView>(R.id.currentMark).visibility =
                    if (person == currentPerson) View.VISIBLE else View.GONE

                // A new listener is set on each bind so that it captures the person now shown in
                // this recycled row.
                itemView.setOnClickListener {
                    if (person.hasReportingPeriod()) {
                        personClickListener.personSelected(person)
                    } else {
                        ViewAnimator.animate(it)
                            .bounce()
                            .duration(700)
                            .start()

                        Toast.makeText(itemView.context, R.string.no_reporting_periods_yet, Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Every tap is logged, whether or not it selects a person.
                    Log.logViewAction(this::class.java, it)
                }
            }
        }
    }
}
