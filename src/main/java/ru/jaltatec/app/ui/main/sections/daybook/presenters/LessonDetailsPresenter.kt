/*
 * Runs the lesson-details screen. It loads a lesson for the person, group and lesson ids taken
 * from an Intent, toggles homework completion, deletes attachments, and starts file attachment
 * after checking storage and camera permissions. Each network call reads the access token on an io
 * thread, retries through RetryManager, and delivers results to the view on the main thread, with
 * progress shown while subscribed. handleIntent stores the ids that later loads, deletes and
 * uploads reuse, so it should run first. The presenter registers with EventBus when built and is
 * unregistered only by destroy.
 */
package ru.jaltatec.app.ui.main.sections.daybook.presenters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.jaltatec.app.R
import ru.jaltatec.app.core.UploadIntentService
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.PickFileHelper
import ru.jaltatec.app.ui.main.sections.daybook.data.AttachmentTaskEvent
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsView

class LessonDetailsPresenter(
    private val repository: DayBookRepository,
    val retryManager: RetryManager,
    val settingsRepository: SettingsRepository,
    private val applicationContext: Context
) : BasePresenter<LessonDetailsView>() {

    /**
     * Tags the permission request so onRequestPermissionsResult can route its answer to
     * chooseFileWithGrantedPermissions.
     */
    private val ATTACH_PERMISSIONS_REQUEST_CODE = 1244
    private val pickFileHelper = PickFileHelper.getInstance()
    private var loadLessonDetailsSubscription: Disposable? = null
    /**
     * The ids stay 0 until handleIntent runs, and reloadCurrentLessonDetails treats 0 as unset.
     */
    private var personId: Long = 0L
    private var groupId: Long = 0L
    private var lessonId: Long = 0L
    /**
     * Holds the latest response delivered by loadLessonDetails.
     */
    private var lessonDetailsResponse: LessonDetailsResponse? = null

    init {
        // Registration lets onMessageEvent receive AttachmentTaskEvent posts, and destroy must be
        // called to undo it.
        EventBus.getDefault().register(this)
    }

    private fun handleLessonDetailsResponse(response: LessonDetailsResponse) {
        lessonDetailsResponse = response
        view?.showLessonDetails(response)
    }

    private fun handleLessonComplete(
        lessonDetails: LessonDetailsResponse,
        response: LessonCompleteResponse
    ) {
        // With no homework nothing is set, but the view is still refreshed with the unchanged
        // details.
        lessonDetails.homework?.isCompleted = response.completed
        view?.refreshHomeworkCompleted(lessonDetails)
    }

    private fun scheduleAttachUpload(fileUri: Uri) {
        // The upload uses the stored ids, so it targets whichever lesson handleIntent last loaded.
        UploadIntentService.uploadAttachment(
            applicationContext,
            personId,
            groupId,
            lessonId,
            fileUri
        )
    }

    private fun handleAttachmentDeleteError(throwable: Throwable) {
        throwable.printStackTrace()
        // The original error is replaced by a localized message, which is null when the view or
        // its context is gone.
        view?.showError(Throwable(view?.context?.getString(R.string.delete_attachment_error)))
    }

    private fun loadLessonDetails(personId: Long, groupId: Long, lessonId: Long) {
        // Disposing the pending load means only the newest request updates the view, for example
        // when onRefresh runs while the first load is still in flight.
        loadLessonDetailsSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        // The token is read at subscription time, and subscribeOn moves that read onto the io
        // scheduler together with the request.
        loadLessonDetailsSubscription = Single.fromCallable { settingsRepository.accessToken }
            .flatMap { repository.getLessonDetails(it, personId, groupId, lessonId) }
            .subscribeOn(Schedulers.io())
            .retryWhen { throwable -> throwable.flatMap { retryManager.observeRetry(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe(
                { response -> handleLessonDetailsResponse(response) },
                { throwable ->
                    throwable.printStackTrace()
                    // After retries stop, the failure goes to the view, and doFinally hides the
                    // progress indicator.
                    view?.showError(throwable)
                }
            )

        // Adding the load to compositeDisposable also ties it to the presenter-wide clearing,
        // alongside the single-request disposal above.
        compositeDisposable.add(loadLessonDetailsSubscription!!)
    }

    private fun requestPermissions(needPermissions: ArrayList<String>, activity: Activity) {
        // An empty list means every permission is already held, so no system dialog is shown.
        if (needPermissions.isNotEmpty())
            ActivityCompat.requestPermissions(
                activity,
                needPermissions.toTypedArray(),
                ATTACH_PERMISSIONS_REQUEST_CODE
            )
    }

    private fun getGrantedPermissions(
        activity: Activity,
        needPermissions: ArrayList<String>
    ): ArrayList<String> {
        val grantedPermissions = ArrayList<String>()

        for (permission in needPermissions) {
            // For example, if only CAMERA is held, this returns [CAMERA] and keeps the input
            // order.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission)
            }
        }

        return grantedPermissions
    }

    private fun reloadCurrentLessonDetails() {
        // This skips reloads until all three ids are set, such as when an event arrives before
        // handleIntent.
        if (personId != 0L && groupId != 0L && lessonId != 0L) {
            loadLessonDetails(personId, groupId, lessonId)
        }
    }

    private fun chooseFileWithGrantedPermissions(
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // permissions and grantResults are parallel arrays, and the index advances once for each
        // permission.
        var permissionIndex = 0
        val grantedPermissions = ArrayList<String>()
        val deniedPermissions = LinkedHashMap<String, Int>()

        for (permission in permissions) {
            if (grantResults[permissionIndex++] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission)
            } else {
                // The index was already incremented in the check, so minus one points back at this
                // permission's result.
                deniedPermissions[permission] = grantResults[permissionIndex - 1]
            }
        }

        // Only a full denial reaches this branch. A partial grant opens the picker limited to what
        // was granted.
        if (grantedPermissions.isEmpty()) {
            var permanentlyDenied = true
            for (deniedPermission in deniedPermissions.entries) {
                // A true rationale means the user can still be asked again. If it is false for
                // every denied permission, the only remaining route is the app settings screen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        view?.context as Activity,
                        deniedPermission.key
                    )
                ) {
                    permanentlyDenied = false
                }
            }

            if (permanentlyDenied)
                view?.showSettingsDialog(PickFileHelper.getOpenAppSettingsAction())
        } else {
            // For example, if CAMERA is granted but storage is denied, the picker intent is built
            // from CAMERA alone.
            view?.context?.let { context ->
                val chooseFileIntent = pickFileHelper.getSelectFileIntent(
                    context,
                    grantedPermissions
                )

                if (chooseFileIntent != null)
                    view?.chooseFile(chooseFileIntent)
            }
        }
    }

    private fun fileSelected(data: Uri?) {
        // A null result from the helper means nothing is uploaded.
        val fileUri = pickFileHelper.handleSelectedUri(data, applicationContext)
        if (fileUri != null)
            scheduleAttachUpload(fileUri)
    }

    fun lessonCompleteClick(lessonDetails: LessonDetailsResponse) {
        // Missing homework, or homework whose state cannot change, shows the dialog instead of
        // calling the server.
        if (lessonDetails.homework?.canChangeCompleteState() == true) {
            // The person here comes from settings, not from the personId field set by
            // handleIntent.
            val currentSelectedChild = settingsRepository.lastSelectedPerson()

            compositeDisposable.add(
                Single.fromCallable { settingsRepository.accessToken }
                    .flatMap {
                        // This sends the opposite of the current state. A null or false
                        // isCompleted requests true, and true requests false.
                        repository.setLessonComplete(
                            it,
                            currentSelectedChild?.personId!!,
                            lessonId,
                            lessonDetails.homework?.isCompleted() != true
                        )
                    }
                    .retryWhen { throwable -> throwable.flatMap { retryManager.observeRetry(it) } }
                    .subscribeOn(Schedulers.io())
                    .delay(300, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.displayHomeworkCompleteProgress(true) }
                    .doFinally { view?.displayHomeworkCompleteProgress(false) }
                    .subscribe(
                        { response -> handleLessonComplete(lessonDetails, response) },
                        { view?.showError(it) }
                    )
            )
        } else {
            // This dialog is the response whenever completion cannot be toggled.
            view?.showFileNotAttachedDialog()
        }
    }

    fun deleteAttachment(attachment: Attachment) {
        // Without a fileId there is no server file to delete, so no request is made.
        if (attachment.fileId == null) return

        compositeDisposable.add(
            Single.fromCallable { settingsRepository.accessToken }
                .flatMap {
                    // On success the lesson is reloaded so the attachment list reflects the
                    // deletion.
                    repository.deleteAttachment(
                        it,
                        personId,
                        groupId,
                        lessonId,
                        attachment.fileId
                    )
                }
                .subscribeOn(Schedulers.io())
                .retryWhen { throwable -> throwable.flatMap { retryManager.observeRetry(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe(
                    { reloadCurrentLessonDetails() },
                    { handleAttachmentDeleteError(it) }
                )
        )
    }

    fun handleIntent(intent: Intent) {
        // A missing extra becomes 0, which leaves reloadCurrentLessonDetails inactive.
        personId = intent.getLongExtra("personId", 0L)
        groupId = intent.getLongExtra("groupId", 0L)
        lessonId = intent.getLongExtra("lessonId", 0L)

        loadLessonDetails(personId, groupId, lessonId)
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    fun startAttach(context: Activity) {
        val needPermissions = arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        val grantedPermissions = getGrantedPermissions(context, needPermissions)

        // ArrayList equality compares order and contents, and getGrantedPermissions keeps the
        // order, so this is true only when both permissions are held.
        if (grantedPermissions == needPermissions) {
            val chooseFileIntent = pickFileHelper.getSelectFileIntent(context, grantedPermissions)

            if (chooseFileIntent != null)
                view?.chooseFile(chooseFileIntent)
        } else {
            // The request includes permissions already held, and the answer arrives through
            // onRequestPermissionsResult.
            requestPermissions(needPermissions, context)
        }
    }

    fun onSelectFileResult(resultCode: Int, data: Intent?) {
        // Any result code other than OK or CANCELED is ignored.
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> fileSelected(data?.data)
            AppCompatActivity.RESULT_CANCELED -> view?.attachCancelled()
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is ignored.
        when (requestCode) {
            ATTACH_PERMISSIONS_REQUEST_CODE -> chooseFileWithGrantedPermissions(
                permissions,
                grantResults
            )
        }
    }

    fun onRefresh() {
        // Unlike reloadCurrentLessonDetails, this does not check the ids, so it loads even when
        // they are 0.
        loadLessonDetails(personId, groupId, lessonId)
        view?.setRefreshing(true)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the reload's view calls run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AttachmentTaskEvent) {
        reloadCurrentLessonDetails()
    }
}
