package ru.jaltatec.esiaauthorizator.view

/**
 * Optionally implemented by the Application to receive the errors of the ESIA screens.
 */
interface RemoteLogger {

    fun logError(throwable: Throwable)
}
