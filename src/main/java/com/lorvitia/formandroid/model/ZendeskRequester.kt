package com.lorvitia.formandroid.model

import com.lorvitia.formandroid.util.managers.UserManager

data class ZendeskRequester(
    val emailAddress: String = UserManager.instance.currentUser.email,
    val userName: String = UserManager.instance.currentUser.fullName
)
