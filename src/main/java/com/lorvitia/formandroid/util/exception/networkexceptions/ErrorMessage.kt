package com.lorvitia.formandroid.util.exception.networkexceptions

/**
 * The format of the error message returned from our backend.
 */
data class ErrorMessage(
    var code: Int = 0,
    var error: String = "",
    var description: String = ""
)
