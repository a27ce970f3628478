/*
 * Holds a mutable email and password pair for a registration request.
 */
package com.lorvitia.formandroid.model.request

data class RegisterUser(
    var email: String = "",
    var password: String = ""
)
