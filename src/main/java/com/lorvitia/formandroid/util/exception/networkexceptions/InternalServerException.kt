package com.lorvitia.formandroid.util.exception.networkexceptions

/**
 * When the server fails.
 *
 * Indicates that the server cannot and/or will not carry out its duty.
 *
 * @see ResponseException
 */
class InternalServerException(message: String, cause: Throwable) : ResponseException(message, cause) {
    override fun toString(): String {
        // The reason shown is the cause's unparsed message, not the ErrorMessage parsed in the
        // base class.
        return String.format("Error code: %s Reason: %s", message, cause?.message)
    }
}
