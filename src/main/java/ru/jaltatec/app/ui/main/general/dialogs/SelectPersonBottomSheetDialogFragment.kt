/*
 * Bottom sheet that lists context persons to choose from. getInstance injects dependencies, sorts
 * the list with the currently selected person first, and stores the caller's listener.
 * onViewCreated feeds that list to a PersonsAdapter whose rows call back into this fragment. The
 * fragment then relays each tap to the stored listener, logs a metrics action and dismisses. The
 * list and listener are plain fields, not arguments, so they exist only on instances built through
 * getInstance.
 */
package ru.jaltatec.app.ui.main.general.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.DialogSelectPersonBinding
import ru.jaltatec.app.ui.main.general.DnevnikApp

class SelectPersonBottomSheetDialogFragment : CoreBottomSheet(), SelectPersonListener,
    Log.MetricsScreen {

    @Inject
    lateinit var settingsRepository: SettingsRepository
    private var persons: List<ContextPerson>? = null
    /**
     * This must be set before any row is tapped, because accessing an unset lateinit throws.
     */
    private lateinit var selectPersonListener: SelectPersonListener
    private var viewBinding: DialogSelectPersonBinding? = null

    override val name: String = "ContextPersons"

    companion object {

        const val TAG = "SelectPersonBottomSheetDialogFragment"
        const val METRICS_EXTRA_SELECT_CONTEXT = "SelectContext"
        const val METRICS_EXTRA_AVATAR = "Avatar"

        fun getInstance(
            persons: List<ContextPerson>?,
            selectPersonListener: SelectPersonListener
        ): SelectPersonBottomSheetDialogFragment {
            val personalBottomFragment: SelectPersonBottomSheetDialogFragment =
                SelectPersonBottomSheetDialogFragment().apply { DnevnikApp.appComponent.inject(this) }

            val selectedPerson = personalBottomFragment.settingsRepository.getSelectedPerson()

            // Выбранный человек первым, остальные по имени и фамилии
            val sortByFirstAndLastName = compareBy<ContextPerson> {
                it != selectedPerson
            }.thenBy {
                it.firstName + it.lastName
            }

            personalBottomFragment.apply {
                this.selectPersonListener = selectPersonListener
                // A null list stays null, which later leaves the recycler without an adapter.
                this.persons = persons?.sortedWith(sortByFirstAndLastName)
            }
            return personalBottomFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogSelectPersonBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showPersons(persons = persons, context = view.context)
    }

    private fun showPersons(persons: List<ContextPerson>?, context: Context) {
        // When persons is null no adapter is created and the list shows empty. Passing this as the
        // listener routes row taps through this fragment's overrides.
        val adapter = persons?.let {
            PersonsAdapter(
                selectPersonListener = this,
                settingsRepository = settingsRepository,
                screen = this
            ).apply {
                submitList(it)
            }
        }
        viewBinding?.apply {
            personsRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                // Fixed size is declared because the list is submitted once and its contents do
                // not resize the recycler.
                setHasFixedSize(true)
                this.adapter = adapter
            }
        }
    }

    override fun personSelected(person: ContextPerson, view: View) {
        // The caller's listener runs before logging and dismissal, while the tapped view is still
        // attached.
        selectPersonListener.personSelected(person, view)
        // Logging is skipped when the fragment is no longer attached to a context.
        context?.let {
            Log.logViewActionNew(
                context = it,
                screen = this,
                controlName = METRICS_EXTRA_SELECT_CONTEXT
            )
        }
        // Dismissing closes the sheet after every selection, so one sheet yields at most one
        // choice.
        dismiss()
    }

    override fun onChangePersonAvatarClick(person: ContextPerson, view: View) {
        // This follows the same relay, log and dismiss order as personSelected, but logs under
        // METRICS_EXTRA_AVATAR.
        selectPersonListener.onChangePersonAvatarClick(person, view)
        context?.let {
            Log.logViewActionNew(
                context = it,
                screen = this,
                controlName = METRICS_EXTRA_AVATAR
            )
        }
        dismiss()
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
