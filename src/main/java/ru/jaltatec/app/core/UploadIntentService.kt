/*
 * Runs uploads of a lesson attachment or a user avatar on the IntentService worker thread, one
 * intent at a time. Callers use the companion's two static helpers, which pack a content Uri and
 * ids into an intent. onHandleIntent unpacks them and hands the upload to UploadManager together
 * with a state listener. The worker thread then blocks on the shared uploadEnded semaphore until
 * the listener releases it, or for avatars until the avatar reload releases it, so the next intent
 * is handled only after the current upload ends. A completed avatar upload is followed by a server
 * reload whose URL is written into stored settings and pushed to the providers.
 */
package ru.jaltatec.app.core

import android.accounts.AccountManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.widget.Toast

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Semaphore

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import ru.jaltatec.app.R
import ru.jaltatec.app.core.account.AccountHelper
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.UploadManager
import ru.jaltatec.app.core.networking.UploadQueueManager
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.UserAvatarResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.daybook.data.AttachmentErrorEvent
import ru.jaltatec.app.ui.main.sections.daybook.data.AttachmentTaskEvent

class UploadIntentService: IntentService(SERVICE_NAME) {

    @Inject lateinit var avatarChangeProvider: IAvatarChangeProvider
    @Inject lateinit var contextPersonProvider: IContextPersonProvider
    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var accountHelper: AccountHelper
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var remoteRepository: UploadRemoteRepository
    @Inject lateinit var uploadManager: UploadManager

    /**
     * Built in onCreate rather than at declaration because it needs the injected fields.
     */
    private lateinit var retryManager: RetryManager
    /**
     * Holds the avatar reload subscription so onDestroy can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()
    /** Released when an upload has ended (an avatar's after its reload): the intent's work waits for it. */
    private val uploadEnded = Semaphore(0)

    override fun onCreate() {
        super.onCreate()
        // Injection must run before the RetryManager line, which reads lateinit fields that would
        // otherwise throw.
        DnevnikApp.appComponent.inject(this)
        retryManager = RetryManager(this, accountHelper, accountManager, settingsRepository)
    }

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            UPLOAD_ATTACHMENT_ACTION -> {
                val uri: Uri? = intent.getParcelableExtra(EXTRA_URI)
                // A missing id extra defaults to 0.
                val personId = intent.getLongExtra(EXTRA_PERSON_ID, 0)
                val groupId = intent.getLongExtra(EXTRA_GROUP_ID, 0)
                val lessonId = intent.getLongExtra(EXTRA_LESSON_ID, 0)

                // A null Uri drops the intent without uploading or waiting.
                uri?.let {
                    uploadAttachment(personId, groupId, lessonId, it)
                }
            }

            UPLOAD_AVATAR_ACTION -> {
                val uri: Uri? = intent.getParcelableExtra(EXTRA_URI)
                val personId = intent.getLongExtra(EXTRA_PERSON_ID, 0)

                uri?.let {
                    // A personId of 0, which is also the default when the extra is absent, or a
                    // negative one skips the upload.
                    if (personId > 0) uploadUserAvatar(it, personId)
                }
            }
        }
    }

    private fun uploadUserAvatar(uri: Uri, userId: Long) {
        val listener =
            object : UploadQueueManager.StateListener {
                override fun stateChanged(state: UploadQueueManager.TaskState) {
                    when (state.state) {
                        UploadQueueManager.TaskState.State.Completed -> {
                            // No release here, because reloadAvatar's doFinally releases the
                            // permit once the reload ends. The worker thread therefore stays
                            // blocked through the reload as well.
                            reloadAvatar(userId)
                        }

                        UploadQueueManager.TaskState.State.Error -> {
                            uploadEnded.release()
                        }
                        UploadQueueManager.TaskState.State.Cancelled -> {
                            uploadEnded.release()
                        }
                        else -> {
                            // take(25) caps the log tag length. With this SERVICE_NAME, exactly 25
                            // characters, nothing is cut.
                            Log.i(SERVICE_NAME.take(25), "${state.id} => ${state.state}")
                        }
                    }
                }
            }

        uploadManager.uploadUserAvatar(uri, userId, listener)
        // Blocks the worker thread until a permit arrives. If no Error, Cancelled or finished
        // reload ever comes, this intent never returns.
        uploadEnded.acquire()
    }

    private fun uploadAttachment(personId: Long, groupId: Long, lessonId: Long, uri: Uri) {
        val listener =
            object : UploadQueueManager.StateListener {
                override fun stateChanged(state: UploadQueueManager.TaskState) {
                    Log.i(SERVICE_NAME.take(25), "${state.id} => ${state.state}")

                    when (state.state) {
                        UploadQueueManager.TaskState.State.Completed -> {
                            EventBus.getDefault().post(AttachmentTaskEvent())
                        }

                        UploadQueueManager.TaskState.State.Error -> {
                            EventBus.getDefault().post(AttachmentErrorEvent())
                        }
                        UploadQueueManager.TaskState.State.Cancelled -> {
                            showError(R.string.attach_file_cancelled)
                        }
                        else -> {}
                    }
                    // Relies on enum order: Completed and every State declared after it end the
                    // wait, while states declared before it leave the worker blocked.
                    if (state.state >= UploadQueueManager.TaskState.State.Completed) uploadEnded.release()
                }
            }

        uploadManager.uploadAttachment(uri, personId, groupId, lessonId, listener)
        uploadEnded.acquire()
    }

    private fun showError(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show()
    }

    /**
     * retryWhen passes each error to retryManager.retry, and an emission from it resubscribes to
     * getUserAvatar. doFinally releases the permit on success, on final error or on dispose.
     */
    private fun reloadAvatar(userId: Long) {
        // Failed requests are retried through the retry manager
        val single =
            remoteRepository.getUserAvatar(userId).retryWhen { t ->
                t.flatMap { err -> retryManager.retry(err) }
            }.doFinally { uploadEnded.release() }

        // On failure the stack trace is only printed, and stored avatar data is left unchanged.
        compositeDisposable.add(single.subscribe(
            { avatarChanged(it) },
            { it.printStackTrace() }
        ))
    }

    private fun avatarChanged(response: UserAvatarResponse) {
        // Stored settings are updated before avatarChangeProvider is told of the new avatar.
        upgradeUserAvatar(response.avatar)
        avatarChangeProvider.updateAvatar(response.avatar)
    }

    private fun upgradeUserAvatar(ava: Avatar) {
        // Для текущего пользователя
        val userContext = settingsRepository.getUserContext()
        // The safe-call chain skips this when no user context or info is stored.
        if (userContext?.info?.userId == ava.userId) {
            userContext?.info?.avatarUrl = ava.url
        }
        // Для остальных доступных
        userContext?.contextPersons?.let { persons ->
            persons.forEach { if (it.userId == ava.userId) it.avatarUrl = ava.url }
        }
        // The edited context is written back as a whole, so the URL changes above persist. This
        // happens only when a context exists.
        userContext?.let { settingsRepository.storeUserContext(it) }

        // Для выбранного
        val selectedPerson = settingsRepository.getSelectedPerson()
        // The selected person is stored separately from the user context, so it is patched, saved
        // and pushed to contextPersonProvider on its own.
        if (selectedPerson != null && selectedPerson.userId == ava.userId) {
            selectedPerson.avatarUrl = ava.url
            settingsRepository.setSelectedPerson(selectedPerson)
            contextPersonProvider.updateContextPerson(selectedPerson)
        }
    }

    override fun onDestroy() {
        // Stops upload tasks still held by UploadManager before the disposables are released.
        uploadManager.terminateAllTasks()

        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }

        // Defers super.onDestroy by 50 ms through a Handler bound to the looper of the thread
        // calling onDestroy.
        Handler().postDelayed({
            super.onDestroy()
        }, 50)
    }

    companion object {
        /**
         * Prefix for the action and extra keys below.
         */
        private const val APP_ID = "mosreg.dnevnik.app"
        private const val UPLOAD_AVATAR_ACTION = "$APP_ID.action.uploadAvatar"
        private const val UPLOAD_ATTACHMENT_ACTION = 	"$APP_ID.action.uploadAttachment"
        private const val EXTRA_URI = "$APP_ID.uri"
        private const val EXTRA_PERSON_ID = "$APP_ID.personId"
        private const val EXTRA_GROUP_ID = "$APP_ID.groupId"
        private const val EXTRA_LESSON_ID = "$APP_ID.lessonId"

        /**
         * Passed to IntentService as its name and reused as the log tag.
         */
        private const val SERVICE_NAME = "UploadAvatarIntentService"

        @JvmStatic
        fun uploadAvatar(context: Context, uri: Uri, personId: Long) {
            Intent(context, UploadIntentService::class.java).let {
                it.action = UPLOAD_AVATAR_ACTION
                it.putExtra(EXTRA_URI, uri)
                it.putExtra(EXTRA_PERSON_ID, personId)
                context.startService(it)
            }
        }

        /**
         * Starts the service with the ids and Uri that onHandleIntent reads back for
         * UPLOAD_ATTACHMENT_ACTION. Intents are handled in arrival order, each waiting for the
         * previous upload to end.
         */
        @JvmStatic
        fun uploadAttachment(context: Context, personId: Long, groupId: Long, lessonId: Long, uri: Uri) {
            Intent(context, UploadIntentService::class.java).let {
                it.action = UPLOAD_ATTACHMENT_ACTION
                it.putExtra(EXTRA_URI, uri)
                it.putExtra(EXTRA_PERSON_ID, personId)
                it.putExtra(EXTRA_GROUP_ID, groupId)
                it.putExtra(EXTRA_LESSON_ID, lessonId)
                context.startService(it)
            }
        }
    }
}
