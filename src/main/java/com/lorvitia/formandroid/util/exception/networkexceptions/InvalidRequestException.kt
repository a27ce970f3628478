package com.lorvitia.formandroid.util.exception.networkexceptions

/**
 * General usage exception/error indicating an invalid request.
 *
 * @see ResponseException
 */
class InvalidRequestException(message: String, cause: Throwable) : ResponseException(message, cause) {
    override fun toString(): String {
        // The error code is the message passed in; the reason is the cause's raw message, which
        // may be null.
        return String.format("Error code: %s Reason: %s", message, cause?.message)
    }
}
