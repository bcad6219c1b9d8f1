package ru.jaltatec.esiaauthorizator.view

import ru.jaltatec.app.core.networking.DnevnikApi

/**
 * Implemented by the Application: EsiaAuthorizationActivity reaches the server through it.
 */
interface ApiProvider {

    val api: DnevnikApi
}
