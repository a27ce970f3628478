/*
 * Holds login email and password, both defaulting to empty strings.
 */
package com.lorvitia.formandroid.model.request

data class LoginUser(
    var email: String = "",
    var password: String = ""
)
