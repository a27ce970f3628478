/*
 * Pairs a new password with a token; both are private properties set through the constructor.
 */
package com.lorvitia.formandroid.model.request

class UserSetNewPassword(
    private var password: String,
    private var token: String
)
