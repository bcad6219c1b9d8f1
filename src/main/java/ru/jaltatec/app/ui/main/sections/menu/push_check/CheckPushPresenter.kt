/*
 * Runs a push-notification diagnostic screen as a chain of checks: Play services, the app's
 * notification channel, device token registration, and a test push with a timeout. It also loads
 * and toggles server-side push settings. While stepByStep is true, each result handler starts the
 * next check, so one call to checkAllNotificationSettings walks the whole chain. Every async
 * pipeline goes into compositeDisposable from BasePresenter, and each delivers its state to the
 * view on the main thread.
 */
package ru.jaltatec.app.ui.main.sections.menu.push_check

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.Tumbler
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingChangeResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingsResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository

class CheckPushPresenter constructor(
  val repository: CheckPushRepository,
  val retryManager: RetryManager,
  val settingsRepository: SettingsRepository
) : BasePresenter<CheckPushView>() {
  
  /**
   * Timer that marks the test push as failed if it does not arrive; a successful send replaces it
   * and handleTestPushReceive cancels it.
   */
  private var testPushGoneDisposable: Disposable? = null
  
  /**
   * When true, each handler starts the next check. checkAllNotificationSettings sets it and
   * handleSendTestNotification clears it, so a later single check does not cascade.
   */
  private var stepByStep = true
  
  internal fun isGooglePlayServicesAvailable(context: Context): Boolean {
	 val googleApiAvailability = GoogleApiAvailability.getInstance()
	 return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
  }
  
  /**
   * Starts from the app-wide notification flag. On Android O and later, a null or empty channelId
   * gives false, and an existing channel at IMPORTANCE_NONE gives false. A channel that does not
   * exist leaves the app-wide value unchanged. Example: app notifications on and the channel at
   * IMPORTANCE_NONE gives false.
   */
  internal fun notificationChannelEnabled(context: Context, channelId: String?): Boolean {
	 
	 var notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
	 
	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		if (!TextUtils.isEmpty(channelId)) {
		  val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		  // TextUtils.isEmpty returns true for null, so channelId is non-null in this branch.
		  val notificationChannel = notificationManager.getNotificationChannel(channelId!!)
		  if (notificationChannel != null) {
			 notificationsEnabled = (notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
					 && notificationsEnabled)
		  }
		} else {
		  notificationsEnabled = false
		}
	 }
	 return notificationsEnabled
  }
  
  /**
   * The callable runs on the subscribing thread. Only the 1-second delay and its emission run on
   * io, and the result is then observed on main. doOnError sets the Error state before the error
   * reaches the subscriber.
   */
  fun checkGoogleServices() {
	 view?.context?.let { context ->
		compositeDisposable.add(
			Single.fromCallable { isGooglePlayServicesAvailable(context) }
				.doOnSubscribe { view?.displayGoogleServicesState(CheckPushView.ItemState.InProgress) }
				.delay(1, TimeUnit.SECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError { view?.displayGoogleServicesState(CheckPushView.ItemState.Error) }
				.subscribe(::handleCheckGoogleServices, { })
		)
	 }
  }
  
  private fun handleCheckGoogleServices(available: Boolean) {
	 view?.displayGoogleServicesState(if (available) CheckPushView.ItemState.Success else CheckPushView.ItemState.Error)
	 // Continues the chain only during a full step-by-step run.
	 if (stepByStep) checkAppSettings()
  }
  
  fun checkAppSettings() {
	 view?.context?.let { context ->
		compositeDisposable.add(
			Single.fromCallable { notificationChannelEnabled(context, "dnevnik") }
				.doOnSubscribe { view?.displayAppSettingsState(CheckPushView.ItemState.InProgress) }
				.delay(1, TimeUnit.SECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError { view?.displayAppSettingsState(CheckPushView.ItemState.Error) }
				.subscribe(::handleCheckAppSettings, { })
		)
	 }
  }
  
  private fun handleCheckAppSettings(available: Boolean) {
	 view?.displayAppSettingsState(if (available) CheckPushView.ItemState.Success else CheckPushView.ItemState.Error)
	 if (stepByStep) registerToken()
  }
  
  /**
   * Fetches the Firebase instance id asynchronously, sends its token through the repository,
   * retries as retryManager allows, and waits 1 second before reporting. If the token fetch fails,
   * the check is marked Error, and then an error message is shown and recorded to Crashlytics.
   */
  fun registerToken() {
	 view?.displayRegisterTokenState(CheckPushView.ItemState.InProgress)
	 val deviceTokenTask = FirebaseInstanceId.getInstance().instanceId
	 deviceTokenTask.addOnCompleteListener { task ->
		if (task.isSuccessful) {
		  // A null result or token becomes an empty string, which is still sent.
		  val deviceToken = task.result?.token.orEmpty()
		  compositeDisposable.add(
				repository.sendDeviceToken(deviceToken)
					.subscribeOn(Schedulers.io())
					.retryWhen { observable -> observable.flatMap { retryManager.observeRetry(it) } }
					.delay(1, TimeUnit.SECONDS, Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError { view?.displayRegisterTokenState(CheckPushView.ItemState.Error) }
					.subscribe(::handleTokenRegistration,
						{
						  // Runs after doOnError has already set the Error state, so the user sees
						  // both the state and the message.
						  view?.showError(it)
						})
		  )
		} else {
		  view?.displayRegisterTokenState(CheckPushView.ItemState.Error)
		  // The message and the Crashlytics report happen only while the view still has a context.
		  view?.context?.let {
			 val errorMessage = it.getString(R.string.device_token_receive_error)
			 view?.showError(Throwable(errorMessage + ":  " + task.exception?.localizedMessage.orEmpty()))
			 task.exception?.run { FirebaseCrashlytics.getInstance().recordException(this) }
		  }
		}
	 }
  }
  
  internal fun handleTokenRegistration() {
	 view?.displayRegisterTokenState(CheckPushView.ItemState.Success)
	 // Moves on to the test push only while stepByStep is set.
	 if (stepByStep) testNotification()
  }
  
  fun testNotification() {
	 view?.displayTestNotificationState(CheckPushView.ItemState.InProgress)
	 // Falls back to person id 0 when there is no user context.
	 val personId = settingsRepository.getUserContext()?.info?.personId ?: 0L
	 val deviceTokenTask = FirebaseInstanceId.getInstance().instanceId
	 // Unlike the other checks, this pipeline has no added delay.
	 deviceTokenTask.addOnCompleteListener { task ->
		if (task.isSuccessful) {
		  val deviceToken = task.result?.token.orEmpty()
		  compositeDisposable.add(
				repository.sendTestPushNotification(personId, deviceToken)
					.subscribeOn(Schedulers.io())
					.retryWhen { observable -> observable.flatMap { retryManager.observeRetry(it) } }
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError { view?.displayTestNotificationState(CheckPushView.ItemState.Error) }
					.subscribe(::handleSendTestNotification,
						{
						  view?.showError(it)
						})
		  )
		} else {
		  view?.displayTestNotificationState(CheckPushView.ItemState.Error)
		}
	 }
  }
  
  /**
   * On success, any earlier timer is disposed and a new 60-second timer starts. It marks the check
   * Error unless handleTestPushReceive disposes it first. If the response has an error, a message
   * is shown and the check is marked Error. In every case stepByStep is cleared, which ends the
   * chain.
   */
  internal fun handleSendTestNotification(response: BaseResponse) {
	 if (!response.hasError()) {
		// If the test push does not arrive within a minute, the check is marked as failed
		testPushGoneDisposable?.dispose()
		testPushGoneDisposable = Single.just(true).subscribeOn(Schedulers.io())
			.delay(60, TimeUnit.SECONDS, Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
							 view?.displayTestNotificationState(CheckPushView.ItemState.Error)
						  }, {
							  view?.showError(it)
						  })
		// Keeping the timer in compositeDisposable disposes it along with the presenter's other
		// work.
		compositeDisposable.add(testPushGoneDisposable!!)
	 } else {
		view?.showError(Throwable(view?.context?.getString(R.string.send_notification_err)))
		view?.displayTestNotificationState(CheckPushView.ItemState.Error)
	 }
	 stepByStep = false
  }
  
  /**
   * Does nothing when no user id is known. Progress is shown on subscribe and hidden in doFinally,
   * whether the request succeeds or fails.
   */
  fun getPushSettings() {
	 settingsRepository.getUserContext()?.info?.userId?.let { userId ->
		compositeDisposable.add(
			repository.getPushSettings(userId)
				.retryWhen { observable -> observable.flatMap { retryManager.observeRetry(it) } }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe { view?.displayProgress(true) }
				.doFinally { view?.displayProgress(false) }
				.subscribe(::handlePushSettingsResponse) {
				  view?.showError(it)
				}
		)
	 }
  }
  
  private fun handlePushSettingsResponse(response: PushSettingsResponse) {
	 // Each type takes the first setting with a matching name. A type missing from the response
	 // passes null to its switcher.
	 val postPush = response.settings.firstOrNull { it.pushType == Tumbler.Type.NewPost.name }
	 val chatPush = response.settings.firstOrNull { it.pushType == Tumbler.Type.NewChatMessage.name }
	 val commentPush = response.settings.firstOrNull { it.pushType == Tumbler.Type.NewTeacherComment.name }
	 val markPush = response.settings.firstOrNull { it.pushType == Tumbler.Type.NewMark.name }
	 val geofencePush = response.settings.firstOrNull { it.pushType == Tumbler.Type.ZoneChange.name }
	 
	 view?.displayPushSettingsTitle(true)
	 view?.displayPostPushSwitcher(postPush?.isEnabled)
	 view?.displayChatPushSwitcher(chatPush?.isEnabled)
	 view?.displayGeofencePushSwitcher(geofencePush?.isEnabled)
	 view?.displayMarkPushSwitcher(markPush?.isEnabled)
	 view?.displayTeacherCommentPushSwitcher(commentPush?.isEnabled)
  }
  
  /**
   * Sends the new state for one push type. The view is updated from the server's reply, not from
   * the requested value.
   */
  fun togglePushSetting(name: String, checked: Boolean) {
	 settingsRepository.getUserContext()?.info?.userId?.let { userId ->
		compositeDisposable.add(
			repository.setPushSetting(userId, name, checked)
				.retryWhen { observable -> observable.flatMap { retryManager.observeRetry(it) } }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe { view?.displayProgress(true) }
				.doFinally { view?.displayProgress(false) }
				.subscribe(::handleTogglePushSetting) {
				  view?.showError(it)
				}
		)
	 }
  }
  
  private fun handleTogglePushSetting(response: PushSettingChangeResponse) {
	 // A pushType that matches no known Tumbler type is ignored.
	 when (response.setting.pushType) {
		Tumbler.Type.NewTeacherComment.name -> view?.displayTeacherCommentPushSwitcher(response.setting.isEnabled)
		Tumbler.Type.NewChatMessage.name -> view?.displayChatPushSwitcher(response.setting.isEnabled)
		Tumbler.Type.NewMark.name -> view?.displayMarkPushSwitcher(response.setting.isEnabled)
		Tumbler.Type.ZoneChange.name -> view?.displayGeofencePushSwitcher(response.setting.isEnabled)
		Tumbler.Type.NewPost.name -> view?.displayPostPushSwitcher(response.setting.isEnabled)
	 }
  }
  
  fun checkAllNotificationSettings() {
	 // Resets the flag so that each check triggers the next one again.
	 stepByStep = true
	 checkGoogleServices()
  }
  
  fun handleTestPushReceive() {
	 // The test push arrived, so the pending timeout is cancelled
	 if (testPushGoneDisposable == null || testPushGoneDisposable?.isDisposed == false) {
		testPushGoneDisposable?.dispose()
	 }
	 // Set unconditionally, so a push arriving after the 60-second timer fired overwrites its
	 // Error with Success.
	 view?.displayTestNotificationState(CheckPushView.ItemState.Success)
  }
  
  fun openNotificationSettings(packageName: String) {
	 // On Android O and later, opens the app's notification settings page, passing the package as
	 // an extra. Older versions open the app details page through a package: URI.
	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
		view?.startActivity(intent)
	 } else {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		intent.data = Uri.parse("package:$packageName")
		view?.startActivity(intent)
	 }
  }
}
