/*
 * Data class wrapping one mutable authorization URL string, so two instances are equal when the
 * strings match.
 */
package com.lorvitia.formandroid.model.request

data class AuthorizationUrl(
    var authorizationUrl: String
)
