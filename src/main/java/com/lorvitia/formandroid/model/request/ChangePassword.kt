/*
 * Holds old and new passwords in private mutable fields with no accessors; as a plain class, it
 * compares by identity.
 */
package com.lorvitia.formandroid.model.request

class ChangePassword(private var oldPassword: String,
                     private var newPassword: String)
