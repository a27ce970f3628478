/*
 * Base class for backend errors: the error code becomes the exception message, and the cause's
 * message is parsed once, at construction, as a JSON ErrorMessage body whose description callers
 * can read.
 */
package com.lorvitia.formandroid.util.exception.networkexceptions

import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Base class of all exceptions / errors returned from our backend.
 */
open class ResponseException(private val errCode: String, cause: Throwable) :
    Exception(errCode, cause) {
    /**
     * Stays null when deserializeOrNull yields nothing for the cause's message, and description
     * then falls back to an empty string.
     */
    val errorMessage: ErrorMessage? = getMessageFromJson(cause.message)
    val description: String
        get() {
            return errorMessage?.description ?: ""
        }

    private fun getMessageFromJson(jsonMsg: String?): ErrorMessage? {

        val type: Type = object : TypeToken<ErrorMessage?>() {}.type
        val jsonHelper = JsonHelper()
        return jsonHelper.deserializeOrNull(jsonMsg, type)
    }

    override fun toString(): String {
        return "Error code: $errCode Reason: $errorMessage"
    }
}
