package ru.jaltatec.app.core.workManager

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Registers the device's FCM token with the backend in the background. The token comes from the
 * input data (KEY_TOKEN) or, when absent, from FirebaseMessaging. A failed call is retried by
 * WorkManager. MessagingService.onNewToken starts it (enqueue).
 */
class SendDeviceTokenWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var repository: LoginRepository

    companion object {
        const val KEY_TOKEN = "token"

        fun enqueue(context: Context, token: String) {
            val data = Data.Builder().putString(KEY_TOKEN, token).build()
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.Builder(SendDeviceTokenWorker::class.java).setInputData(data).build())
        }
    }

    override fun doWork(): Result {
        DnevnikApp.appComponent.inject(this)
        return try {
            val token = inputData.getString(KEY_TOKEN)
                ?: Tasks.await(FirebaseMessaging.getInstance().token)
            repository.setDeviceTokenForced(token).blockingAwait()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
