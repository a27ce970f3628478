/*
 * An exception with no message or cause, told apart only by its type.
 */
package com.lorvitia.formandroid.util.exception.bluetooth

class FormBleDeviceException : Exception()
