/*
 * Drives one ESIA sign-in from a button press to a result on the host activity. The click disables
 * the button and runs signIn on an IO thread: openAuthPage makes a blocking request for a task id,
 * then the task status is fetched again a second after each answer until it settles. taskFinished
 * then either reports a failure or, for a completed task, loads the linked users and passes them
 * on for selection. Both requests go into compositeDisposable, which onDestroyView clears.
 */
package ru.jaltatec.esiaauthorizator.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.TaskStatus
import ru.jaltatec.esiaauthorizator.data.wrappers.EsiaTaskWrapper

/**
 * ESIA sign-in in the region of the "EsiaRegion" argument. The ESIA web page itself is not part of
 * the app: this stand-in asks for the ESIA account and opens the region's authUrl with it, which
 * answers with the id of the sign-in task. The task is then polled until it is no longer Pending
 * or Executing; a completed task leads to its linked users, anything else ends the sign-in with
 * an error.
 */
class EsiaAuthorizationFragment : Fragment(R.layout.fragment_esia_authorization) {

    /**
     * Holds both kinds of request this fragment starts, so clearing it cancels them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSerializable(String) is deprecated from API 33. The cast yields null when the
        // argument is missing or of another type, and signIn then fails on the null region.
        @Suppress("DEPRECATION")
        val region = arguments?.getSerializable("EsiaRegion") as? EsiaRegion
        val accountEditText = view.findViewById<EditText>(R.id.esiaAccountEditText)
        val signInButton = view.findViewById<Button>(R.id.esiaSignInButton)
        val progressBar = view.findViewById<ProgressBar>(R.id.esiaProgressBar)
        // A null region leaves the name text empty.
        view.findViewById<TextView>(R.id.esiaRegionNameTextView).text = region?.name

        signInButton.setOnClickListener {
            // The button stays disabled until doFinally runs, so a second tap cannot start a
            // parallel sign-in while one is running.
            signInButton.isEnabled = false
            progressBar.visibility = View.VISIBLE
            // Errors from the page request or from polling are logged and returned to the host
            // with only the region and the error set.
            compositeDisposable.add(signIn(region, accountEditText.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success, error or disposal, so the controls are
                    // restored in each case.
                    signInButton.isEnabled = true
                    progressBar.visibility = View.GONE
                }
                .subscribe({ (task, status) ->
                    taskFinished(region, task, status)
                }, {
                    (activity as? EsiaAuthorizationActivity)?.remoteLogger?.logError(it)
                    (activity as? EsiaUserInteractor)?.userSelected(null, null, null, region, it)
                }))
        }
    }

    /**
     * Runs on a background thread: the sign-in page, then the task polls once a second.
     */
    private fun signIn(region: EsiaRegion?, account: String): Single<Pair<TaskId, TaskStatus>> {
        // Read when the click builds the chain, on the main thread, before anything runs in the
        // background.
        val api = (requireActivity() as EsiaAuthorizationActivity).apiProvider.api
        // fromCallable defers the blocking page request until subscription on the IO scheduler,
        // and any exception it throws becomes the chain's error.
        return Single.fromCallable { openAuthPage(region, account) }
            .flatMap { task ->
                api.getEsiaTaskStaus(task.taskId ?: "")
                    .repeatWhen { it.delay(1, TimeUnit.SECONDS) }
                    .filter {
                        // Pending (ordinal 0) and Executing (1) are dropped, which triggers
                        // another poll. Completed (2) passes, and firstOrError then stops the
                        // repeats. A null taskStatus also passes and is handled as a failure in
                        // taskFinished.
                        it.taskStatus != TaskStatus.TaskState.Pending.ordinal &&
                            it.taskStatus != TaskStatus.TaskState.Executing.ordinal
                    }
                    .firstOrError()
                    .map { task to it }
            }
    }

    private fun openAuthPage(region: EsiaRegion?, account: String): TaskId {
        // Without a region or its authUrl, the sign-in ends in the error branch with the empty-URL
        // message.
        val authUrl = region?.authUrl ?: throw IOException(getString(R.string.empty_url_open_error))
        // toHttpUrl throws IllegalArgumentException on a malformed URL, and addQueryParameter
        // encodes the account text.
        val url = authUrl.toHttpUrl().newBuilder().addQueryParameter("account", account).build()
        // execute blocks the calling thread, which is why signIn subscribes on the IO scheduler.
        // use closes the response on every path out of the block.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // The message is the JSON description, or the HTTP reason phrase when the
                // description is blank. An empty body is parsed as {} so that JSONObject does not
                // throw for it.
                throw IOException(JSONObject(body.ifEmpty { "{}" }).optString("description").ifEmpty { response.message })
            }
            // A successful body must hold a string taskId; otherwise getString throws
            // JSONException, which also reaches the error branch.
            return TaskId(JSONObject(body).getString("taskId"))
        }
    }

    private fun taskFinished(region: EsiaRegion?, task: TaskId, status: TaskStatus) {
        // Nothing is reported when the fragment is no longer attached.
        val esiaActivity = activity as? EsiaAuthorizationActivity ?: return
        // Any outcome other than Completed, whether Failed or a null status, ends with the
        // server's status text as the error.
        if (status.taskStatus != TaskStatus.TaskState.Completed.ordinal) {
            esiaActivity.userSelected(null, task, status, region, Throwable(status.status))
            return
        }

        // A second request fetches the users linked to the completed task.
        compositeDisposable.add(esiaActivity.apiProvider.api.getLinkedUsers(EsiaTaskWrapper(task.taskId ?: ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null list counts as empty. The copy is an ArrayList, which is
                // java.io.Serializable.
                val users = ArrayList(it.users.orEmpty())
                if (users.isEmpty()) {
                    // The message format takes the app name twice.
                    val appName = esiaActivity.appName
                    esiaActivity.userSelected(null, task, status, region,
                        Throwable(getString(R.string.esia_user_not_linked_err, appName, appName)))
                } else {
                    // The host shows the users for selection, and the task, status and region are
                    // passed along in the arguments.
                    esiaActivity.selectUser(LinkedUsersFragment.arguments(users, task, status, region))
                }
            }, {
                // A failed users request is logged and reported together with the task and status
                // it belongs to.
                esiaActivity.remoteLogger?.logError(it)
                esiaActivity.userSelected(null, task, status, region, it)
            }))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, cancels running requests but leaves the container usable if the
        // view is created again.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
