package ru.jaltatec.app.ui.main.sections.profile.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository

class SettingsPresenter(
    val settingsRepository: SettingsRepository,
    private val subscriptionStateProvider: ISubscriptionStateProvider
) : BasePresenter<SettingsView>() {

    override fun onAttachView(view: SettingsView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)

        // Изменение главной оценки демонстрируем всем
        view.showMainRatingSetting(settingsRepository.getMainRatingSetting())

        // experiments may be null. Then both checks below are false and the invitation switch
        // stays hidden.
        val experiments = settingsRepository.getUserContext()?.experiments
        // Переключатель приглашения в сообщество показываем только при включении одного из соответствующих экспериментов
        view.showPostInvitationSetting(
            settingsRepository.getPostInvitationShown(),
            experiments?.communityInvitationExperimentEnabled() == true ||
                    experiments?.publicAutoSubscribeMobileExperimentEnabled() == true
        )

        // The dark mode switch is shown under either dark mode experiment; under the paid one it
        // stays locked while the user is not paid. A change of the payment state redraws it.
        compositeDisposable.add(
            subscriptionStateProvider.subscriptionStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ paid ->
                    getView()?.showDarkModeSetting(
                        settingsRepository.defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES,
                        experiments?.mobileDarkModeEnabled() == true || experiments?.mobileDarkModePaidEnabled() == true,
                        experiments?.mobileDarkModeEnabled() != true && !paid
                    )
                }, { it.printStackTrace() })
        )
    }

    fun onMainRatingChanged(enabled: Boolean) {
        settingsRepository.setMainRatingSetting(enabled)
    }

    fun onPostInvitationChanged(enabled: Boolean) {
        settingsRepository.setPostInvitationShown(enabled)
    }

    fun onDarkModeChanged(enabled: Boolean) {
        val mode = if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        settingsRepository.defaultNightMode = mode
        view?.applyNightMode(mode)
    }
}
