/*
 * Requester identity whose defaults read the current user's email and full name when it is
 * constructed.
 */
package com.lorvitia.formandroid.model

import com.lorvitia.formandroid.util.managers.UserManager

data class ZendeskRequester(
    val emailAddress: String = UserManager.getInstance().currentUser.email,
    val userName: String = UserManager.getInstance().currentUser.fullName
)
