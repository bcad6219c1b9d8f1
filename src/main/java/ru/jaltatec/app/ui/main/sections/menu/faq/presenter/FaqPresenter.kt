/*
 * Presents the FAQ list and builds support emails. Construction starts loading the list on the io
 * scheduler, with retries decided by the retry manager. Results arrive on the main thread and are
 * shown with a trailing write-to-support item. When that item submits non-empty text, the
 * presenter assembles a body from the text plus device, time zone, app, user, selected person and
 * subscription details, then opens a mailto chooser. Every view access is null-safe, so work that
 * finishes with no view attached is dropped.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.presenter

import android.content.Intent
import android.net.Uri
import android.os.Build
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.Callable
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.profileScreen.FaqResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.menu.faq.data.CustomQuestion
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqItem
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqView
import ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter.CustomQuestionItemHolder
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository

class FaqPresenter(val remoteRepository: MenuRemoteRepository,
				   val retryManager: RetryManager,
				   val settingsRepository: SettingsRepository) : BasePresenter<FaqView>(), CustomQuestionItemHolder.ClickListener {
	init {
		loadFaqList()
	}

	private fun getAppInfo(): String {
		return "Application: ${view?.getContext()?.getString(R.string.app_name)}, 4.0.16 (119)\n"
	}

	private fun getDeviceInfo(): String {
		return "Phone: ${Build.BRAND} / ${Build.DEVICE} / ${Build.MODEL}\n OS: " +
				"${Build.VERSION.CODENAME} ${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}\n"
	}

	private fun getServerSubscriptionInfo(): String {
		return "BackendBilling: ${DnevnikApp.getInstance().getSubscriptionInfo()}\n"
	}

	private fun getStoreSubscriptionInfo(): String {
		val context  = view?.getContext()
		val subscriptionInfo = StringBuilder("StoreInfo:\n ")
		// Store purchases are read only when the view's context is a BillingActivity; otherwise
		// just the header line is returned.
		if(context != null && context is BillingActivity){
			val purchasedSubscriptions = BillingUtils.getPurchasedSubscriptions(context.billingClient)
			for(value in purchasedSubscriptions){

					subscriptionInfo.append(value.toString())
			}
		}

		// Removes the span from the first purchaseToken up to, but not including, the next comma,
		// so 'x,purchaseToken:abc,y' becomes 'x,,y'. If no comma follows, indexOf returns -1, the
		// check fails and nothing is removed; any later tokens stay.
		val startID= subscriptionInfo.indexOf("purchaseToken")
		val endID= subscriptionInfo.indexOf(",",startID)
		if(startID != -1 && startID<endID) {
			subscriptionInfo.delete(startID, endID)
		}
		return subscriptionInfo.toString()
	}

	private fun getSupportEmailBody(problemDetails: Any?): String {
		// The user's text goes first, under a prompt line, followed by the keep-below notice and
		// the diagnostic sections separated by blank lines. A null context leaves the text 'null'
		// where the string resources would be.
		return StringBuilder().append("Опишите проблему:\n")
				.append(problemDetails)
				.append("\n")
				.append("\n")
				.append(view?.getContext()?.getString(R.string.support_email_dont_delete_below))
				.append("\n ")
				.append("\n")
				.append(getDeviceInfo())
				.append("\n")
				.append(getTimeZoneInfo())
				.append("\n")
				.append(getAppInfo())
				.append("\n")
				.append(getUserInfo())
				.append("\n")
				.append(personInfo())
				.append("\n")
				.append(getStoreSubscriptionInfo())
				.append("\n")
				.append("\n")
				.append(getServerSubscriptionInfo())
				.toString()
	}

	private fun getTimeZoneInfo(): String {
		val calendar = Calendar.getInstance()
		val timeZoneName = calendar.timeZone.getDisplayName(java.util.Locale.getDefault())
		val timeZoneAbbreviation = DateFormat.dateFromTimestamp(calendar.timeInMillis, "z")
		return " TimeZoneInfo: ${DateFormat.dateFromTimestamp(calendar.timeInMillis / 1000, "yyyy-MM-dd HH:mm:ss")}, $timeZoneName, $timeZoneAbbreviation"
	}

	private fun getUserInfo(): String {
		return "UserID: ${settingsRepository.getUserContext()?.info?.userId}\n " + "Name: ${settingsRepository.getUserContext()?.info?.fullName}"
	}

	private fun handleFaq(response: FaqResponse) {
		val faqList = ArrayList<FaqItem>()
		// A null question list still yields a list holding only the support item, which is
		// appended last and only when a context is available.
		response.getQuestions()?.let { faqList.addAll(it) }
        view?.getContext()?.getString(R.string.write_to_support)?.let {faqList.add(CustomQuestion(it)) }

        view?.showFaqList(faqList)
	}

	private fun loadFaqList() {
		compositeDisposable.add(
				remoteRepository.getFaqList()
						.subscribeOn(Schedulers.io())
						.retryWhen {
							// Each upstream error goes to the retry manager; an emission from its
							// observable resubscribes to getFaqList, while an error from it ends
							// the chain in the error handler below.
							it.flatMap { t: Throwable ->
								retryManager.observeRetry(t)
							}
						}
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe { view?.displayProgress(true) }
						.doFinally { view?.displayProgress(false) }
						.subscribe({
							handleFaq(it)
						}, {
							view?.showError(it)
						}
						)
		)
	}

	private fun personInfo(): String {
		return "\nSelected person: ${settingsRepository.lastSelectedPerson()?.fullName}\n" +
				"UserId: ${settingsRepository.lastSelectedPerson()?.userId}\n" +
				"GroupID: ${settingsRepository.lastSelectedPerson()?.group?.id}\n" +
				"SchoolID: ${settingsRepository.lastSelectedPerson()?.school?.id}\n"
	}

	private fun sendSupportEmail(text: String) {
		// Address, subject and body are each URI-encoded before being joined into the mailto
		// string that is parsed as the intent data.
		val parametersStr = "mailto: ${Uri.encode(view?.getContext()?.getString(R.string.support_email))}" +
				" ?subject= ${Uri.encode(view?.getContext()?.getString(R.string.support_email_subject))}" +
				" &body= ${Uri.encode(getSupportEmailBody(text))}"

		val emailIntent = Intent(Intent.ACTION_SENDTO)
		emailIntent.data = Uri.parse(parametersStr)

		view?.getContext()?.startActivity(Intent.createChooser(emailIntent, view?.getContext()?.getString(R.string.support_email_subject)))

        view?.closeOnResume = true
	}

    override fun onEditTextInFocus() {
        view?.scrollUp()
    }

    override fun sendToSupportClick(text: String) {
        // Empty text is ignored, so no email is opened.
        if(text.isNotEmpty()) {sendSupportEmail(text)  }
    }
}
