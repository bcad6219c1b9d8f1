package ru.jaltatec.esiaauthorizator.view

import android.os.Bundle

import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.TaskStatus
import ru.jaltatec.esiaauthorizator.data.User

/**
 * What the sign-in and linked-user screens ask of their activity.
 */
interface EsiaUserInteractor {

    fun userSelected(user: User?, task: TaskId?, taskStatus: TaskStatus?, region: EsiaRegion?, throwable: Throwable?)

    /**
     * Opens the linked-user list with these arguments (see LinkedUsersFragment).
     */
    fun selectUser(mArguments: Bundle)
}
