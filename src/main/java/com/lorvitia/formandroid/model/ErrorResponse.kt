/*
 * Models an error body with a numeric code, a title and an optional description. serializeResponse
 * parses JSON into it. When parsing throws, it logs the message and returns code 0 with the
 * generic error title and message from app resources.
 */
package com.lorvitia.formandroid.model

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken

class ErrorResponse(
    var code: Int,
    var error: String = "",
    var description: String?
) {
    companion object {
        private val TAG = ErrorResponse::class.java.simpleName
        fun serializeResponse(json: String): ErrorResponse {
            return try {
                val listType = object : TypeToken<ErrorResponse>() {}.type
                // Any exception thrown here is caught below, so callers always get an
                // ErrorResponse back.
                JsonHelper().deserializeOrThrow(json, listType)
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "error in serializing error response: ${e.message}")
                ErrorResponse(
                    code = 0,
                    error = AppResources.getString(StringResourceIds.err_generic_title),
                    description = AppResources.getString(StringResourceIds.err_generic_message)
                )
            }
        }
    }

    /**
     * Quotes error and description, and a null description prints as null.
     */
    override fun toString(): String {
        return "ErrorResponse{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
