package ru.jaltatec.app.core.networking

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.Executors

/**
 * Runs upload requests one after another on its own thread and reports each task's state to the
 * listener given with it: Queued when added, Uploading when its request starts, then Completed,
 * Error or Cancelled.
 */
class UploadQueueManager {

    interface StateListener {
        fun stateChanged(state: TaskState)
    }

    data class TaskState(val id: String, val state: State, val error: Throwable? = null) {
        enum class State {
            Queued,
            Uploading,
            Completed,
            Error,
            Cancelled
        }
    }

    private class Task(val id: String, val listener: StateListener, var disposable: Disposable? = null)

    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private val tasks = LinkedHashMap<String, Task>()

    /**
     * Queues the request (subscribed only when its turn comes) and returns the task id.
     */
    fun addTask(request: Single<*>, listener: StateListener): String {
        val id = UUID.randomUUID().toString()
        val task = Task(id, listener)
        synchronized(tasks) { tasks[id] = task }
        listener.stateChanged(TaskState(id, TaskState.State.Queued))
        task.disposable = request
            .doOnSubscribe { listener.stateChanged(TaskState(id, TaskState.State.Uploading)) }
            .subscribeOn(scheduler)
            .subscribe({
                finish(id)?.listener?.stateChanged(TaskState(id, TaskState.State.Completed))
            }, { error ->
                error.printStackTrace()
                finish(id)?.listener?.stateChanged(TaskState(id, TaskState.State.Error, error))
            })
        return id
    }

    fun cancelTask(id: String) {
        finish(id)?.let {
            it.disposable?.dispose()
            it.listener.stateChanged(TaskState(id, TaskState.State.Cancelled))
        }
    }

    /**
     * Cancels every queued or running task; each listener gets Cancelled.
     */
    fun terminateAllTasks() {
        val ids = synchronized(tasks) { tasks.keys.toList() }
        ids.forEach { cancelTask(it) }
    }

    private fun finish(id: String): Task? = synchronized(tasks) { tasks.remove(id) }
}
