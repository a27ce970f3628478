package com.lorvitia.formandroid.model.user

/**
 * A contact read from the phone's address book, before it is matched or invited. Name, email and
 * phone number may each be missing.
 */
class ContactUser(
    var id: String = "",
    var name: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
)
