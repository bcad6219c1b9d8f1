/*
 * Applies a stored or newly chosen language to Android resources. setLocale reads the language
 * from the repository and falls back to Russian when it is null. setNewLocale stores the choice
 * first and then applies it. Both return a Context that the caller must use, since on API 17 and
 * later only that returned context carries the new locale.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import java.util.Locale

import ru.jaltatec.app.core.storage.LanguageRepository

class LocaleManager(private var languageRepository: LanguageRepository) {

    companion object {
        val LANGUAGE_RUSSIAN = "ru"
        val LANGUAGE_KAZAKH = "kk"
        val LANGUAGE_KEY = "language_key"
    }

    fun setLocale(c: Context): Context {
        return updateResources(c, getLanguage())
    }

    fun setNewLocale(c: Context, language: String): Context {
        persistLanguage(language)
        return updateResources(c, language)
    }

    private fun getLanguage(): String {
        return languageRepository.language ?: LANGUAGE_RUSSIAN
    }

    private fun persistLanguage(language: String) {
        languageRepository.language = language
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val res = context.resources
        val config = Configuration(res.configuration)
        var result = context
        // On older APIs the shared Resources are changed in place, and the original context is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
            result = context.createConfigurationContext(config)
        } else {
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
        }
        return result
    }

}
