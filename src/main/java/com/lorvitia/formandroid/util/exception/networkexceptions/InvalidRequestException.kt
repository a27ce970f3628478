package com.lorvitia.formandroid.util.exception.networkexceptions

import com.lorvitia.formandroid.model.ErrorResponse

/**
 * General usage exception/error indicating an invalid request.
 *
 * @see ResponseException
 */
class InvalidRequestException(message: String, cause: Throwable) : ResponseException(message, cause) {
    /** The server's error body (the cause's message) parsed; a body that is not an error JSON gives the generic error. */
    val errorResponse: ErrorResponse get() = ErrorResponse.serializeResponse(cause?.message ?: "")

    override fun toString(): String {
        // The error code is the message passed in; the reason is the cause's raw message, which
        // may be null.
        return String.format("Error code: %s Reason: %s", message, cause?.message)
    }
}
