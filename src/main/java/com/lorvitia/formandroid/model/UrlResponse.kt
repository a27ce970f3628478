/*
 * Holds a single URL string, which is empty when none is given.
 */
package com.lorvitia.formandroid.model

class UrlResponse(val url: String = "")
