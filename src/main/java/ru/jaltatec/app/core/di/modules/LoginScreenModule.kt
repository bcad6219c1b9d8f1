/*
 * Binds the login presenter into the Dagger graph as one scoped instance. It is built from the
 * login repository, settings storage and JSON converter, passed in the same order Dagger receives
 * them.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.login.presenter.LoginPresenter
import ru.jaltatec.app.ui.login.repository.LoginRepository

@Module
class LoginScreenModule {
    @Provides
    @Singleton
    fun providesLoginPresenter(repository: LoginRepository, settingsRepository: SettingsRepository, jsonConverter: JsonConverter): LoginPresenter {
        return LoginPresenter(repository, settingsRepository, jsonConverter)
    }
}
