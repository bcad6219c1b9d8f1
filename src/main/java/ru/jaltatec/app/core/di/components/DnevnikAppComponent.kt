/*
 * Declares the application's Dagger singleton component, built from the network, system and
 * database modules. Factory.create binds the application Context so that module providers can
 * request it. Each inject overload performs members injection: it fills the @Inject lateinit
 * fields of one concrete class, as RemoteLogService and DnevnikAuthenticatorService do by calling
 * DnevnikApp.appComponent.inject in onCreate. Dagger resolves these methods by the declared
 * parameter type. A subclass passed to an existing overload gets only the fields of that declared
 * type, so a new injected class needs an overload of its own here. Singleton-scoped bindings live
 * exactly as long as the one component instance that creates them.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.RemoteLogService
import ru.jaltatec.app.core.UploadIntentService
import ru.jaltatec.app.core.account.DnevnikAuthenticatorService
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.core.fcm.MessagingService
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.PaymentStateCheckerService
import ru.jaltatec.app.core.workManager.SendDeviceTokenWorker
import ru.jaltatec.app.ui.login.user_registration.RegistrationResetPasswordFragment
import ru.jaltatec.app.ui.login.user_registration.RegistrationThirdStepFragment
import ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment
import ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.RecentMarksWrapperHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder
import ru.jaltatec.app.ui.payments.view.PayBannerFragment

@Component(modules = [NetworkModule::class, SystemModule::class, DatabaseModule::class])
@Singleton
interface DnevnikAppComponent {

    @Component.Factory
    interface Factory {
        /**
         * The given Context becomes an injectable binding for every module in this component.
         */
        fun create(@BindsInstance applicationContext: Context): DnevnikAppComponent
    }


    //
    // Core
    //
    fun inject(uploadIntentService: UploadIntentService)


    //
    // Activities
    //
    fun inject(coreActivity: CoreActivity)
    fun inject(billingActivity: BillingActivity)


    //
    // Services
    //
    fun inject(dnevnikAuthenticatorService: DnevnikAuthenticatorService)
    fun inject(messagingService: MessagingService)
    /**
     * Called from RemoteLogService.onCreate to fill firebaseAnalytics, settingsRepository and
     * subscriptionStateProvider.
     */
    fun inject(remoteLogService: RemoteLogService)
    fun inject(paymentStateCheckerService: PaymentStateCheckerService)


    //
    // Recycler Views
    //
    fun inject(holder: ChildrenLocationInfoHolder)
    fun inject(holder: RecentMarksWrapperHolder)
    fun inject(holder: SubjectMarksHolder)
    fun inject(holder: SubjectDetailsAverageMarkHolder)
    fun inject(holder: MarkDetailsDoubleMarkViewHolder)
    fun inject(holder: MarkDetailsSingleMarkViewHolder)


    //
    // Fragments
    //
    fun inject(fragment: PayBannerFragment)
    fun inject(fragment: OnBoardingFragment)
    fun inject(fragment: SelectPersonBottomSheetDialogFragment)
    fun inject(fragment: FullScreenBannerFragment)
    fun inject(fragment: RegistrationResetPasswordFragment)
    fun inject(fragment: RegistrationThirdStepFragment)
    fun inject(fragment: BlockerFragment)


    //
    // Other
    //
    fun inject(dnevnikApp: DnevnikApp)
    fun inject(sendDeviceTokenWorker: SendDeviceTokenWorker)
}
