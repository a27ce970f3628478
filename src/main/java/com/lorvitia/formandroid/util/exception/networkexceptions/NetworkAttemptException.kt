package com.lorvitia.formandroid.util.exception.networkexceptions

/**
 * Network attempt failed.
 */
class NetworkAttemptException(message: String) : Exception(message)
