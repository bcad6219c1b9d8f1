/*
 * Exception carrying a message and a Type naming the kind of network failure.
 */
package ru.jaltatec.app.core.networking

class CustomNetworkException(message: String, val type: Type) : Exception(message) {
    enum class Type {
        UnknownHost,
        SocketTimeout,
        HttpException,
        Unknown,
        ServiceUnavailable
    }
}
