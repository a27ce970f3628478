/*
 * An exception that carries only a caller-supplied message, with no cause.
 */
package com.lorvitia.formandroid.util.exception

class DeserializeException(message: String) : Exception(message)
