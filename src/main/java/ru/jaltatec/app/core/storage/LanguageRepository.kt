/*
 * Exposes a language setting that can be read, written or left null.
 */
package ru.jaltatec.app.core.storage

interface LanguageRepository {
    var language: String?
}
