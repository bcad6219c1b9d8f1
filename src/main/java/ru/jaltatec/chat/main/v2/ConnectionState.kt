package ru.jaltatec.chat.main.v2

/**
 * States of the XMPP connection, in the order a successful start passes them: InProgress,
 * Connected, Authenticated. Reconnection counts down seconds until the next attempt.
 */
sealed class ConnectionState

object InProgress : ConnectionState()

object Connected : ConnectionState()

object Authenticated : ConnectionState()

class ClosedOnError(val error: Throwable?) : ConnectionState()

class Reconnection(val seconds: Int) : ConnectionState()

class ReconnectionFailed(val error: Throwable?) : ConnectionState()

object Closed : ConnectionState()
