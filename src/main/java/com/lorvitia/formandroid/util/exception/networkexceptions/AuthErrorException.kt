package com.lorvitia.formandroid.util.exception.networkexceptions

/**
 * When an error occurs with authentication to the server.
 *
 * @see ResponseException
 */
class AuthErrorException(message: String, cause: Throwable) : ResponseException(message, cause) {
    override fun toString(): String {
        // The error code is the message passed in; the reason is the cause's raw message, which
        // may be null.
        return String.format("Error code: %s Reason: %s", message, cause?.message)
    }
}
