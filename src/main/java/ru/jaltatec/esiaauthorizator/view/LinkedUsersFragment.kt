/*
 * Lists the users passed in its arguments. On a tap it reports that user to the activity through
 * EsiaUserInteractor.userSelected, together with the task id, task status and region read back
 * from the same arguments. The companion's arguments() writes the four keys that onViewCreated and
 * baseItemClick read, so those string keys must stay the same in all three places.
 */
package ru.jaltatec.esiaauthorizator.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.data.BaseItem
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.TaskStatus
import ru.jaltatec.esiaauthorizator.data.User
import ru.jaltatec.esiaauthorizator.view.adapter.BaseItemAdapter
import ru.jaltatec.esiaauthorizator.view.adapter.BaseItemClickListener

/**
 * The diary users linked to the ESIA account; picking one ends the sign-in with that user.
 * Arguments: KEY_USERS (ArrayList of User), "taskId", TaskStatus and "EsiaRegion".
 */
class LinkedUsersFragment : Fragment(R.layout.fragment_esia_items), BaseItemClickListener {

    companion object {
        const val KEY_USERS = "users"
        const val KEY_TASK_STATUS = "taskStatus"

        /**
         * Task status and region may be null. A null stored here reads back as null and reaches
         * userSelected as null.
         */
        fun arguments(users: ArrayList<User>, task: TaskId, taskStatus: TaskStatus?, region: EsiaRegion?) = Bundle().apply {
            putSerializable(KEY_USERS, users)
            putSerializable("taskId", task)
            putSerializable(KEY_TASK_STATUS, taskStatus)
            putSerializable("EsiaRegion", region)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.esiaTitleTextView).setText(R.string.esia_select_user)
        val recyclerView = view.findViewById<RecyclerView>(R.id.esiaItemsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val users = arguments?.getSerializable(KEY_USERS) as? ArrayList<User> ?: arrayListOf()
        recyclerView.adapter = BaseItemAdapter(users, this)
    }

    @Suppress("DEPRECATION")
    override fun baseItemClick(item: BaseItem, view: View?) {
        // The last argument passed to userSelected below is null, because this path reports a
        // chosen user and not an error.
        val args = arguments
        (activity as? EsiaUserInteractor)?.userSelected(
            item as User,
            args?.getSerializable("taskId") as? TaskId,
            args?.getSerializable(KEY_TASK_STATUS) as? TaskStatus,
            args?.getSerializable("EsiaRegion") as? EsiaRegion,
            null
        )
    }
}
