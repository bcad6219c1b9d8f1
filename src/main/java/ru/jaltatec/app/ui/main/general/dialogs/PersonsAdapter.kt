/*
 * Shows context persons as rows of a RecyclerView. The lists given to the ListAdapter are diffed
 * by PersonDiffCallback, so only changed rows are rebound. Each new row inflates an
 * ItemPersonBinding and gets a PersonViewHolder that shares the adapter's listener, settings
 * repository and metrics screen.
 */
package ru.jaltatec.app.ui.main.general.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.ItemPersonBinding

class PersonsAdapter(
    private val selectPersonListener: SelectPersonListener,
    private val settingsRepository: SettingsRepository,
    private val screen: Log.MetricsScreen
) : ListAdapter<ContextPerson, PersonViewHolder>(PersonDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are built for it.
        val binding = ItemPersonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return PersonViewHolder(binding, selectPersonListener, settingsRepository, screen)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // getItem reads the list most recently submitted to the ListAdapter.
        holder.bindTo(getItem(position))
    }

    /**
     * Rows are the same person when the person ids match. ContextPerson equality compares only the
     * ids, so the shown fields are compared as well.
     */
    class PersonDiffCallback : DiffUtil.ItemCallback<ContextPerson>() {
        override fun areItemsTheSame(oldItem: ContextPerson, newItem: ContextPerson): Boolean =
            oldItem.personId == newItem.personId

        /**
         * Example: with the same id but a new displayName this returns false, so the row is
         * rebound while areItemsTheSame keeps it in place.
         */
        override fun areContentsTheSame(oldItem: ContextPerson, newItem: ContextPerson): Boolean =
            oldItem == newItem && oldItem.displayName == newItem.displayName &&
                oldItem.avatarUrl == newItem.avatarUrl && oldItem.school == newItem.school &&
                oldItem.group == newItem.group
    }
}
