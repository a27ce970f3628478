package com.lorvitia.formandroid.util.exception.networkexceptions

import com.lorvitia.formandroid.model.ErrorResponse

/** The server's error body, under the name that the photo upload screens import. */
typealias ApiErrorResponse = ErrorResponse
