package com.lorvitia.formandroid.model.user

import com.lorvitia.formandroid.util.managers.UserPreferences

class InviteContactUser(
    var id: String = "",
    var name: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var isInvalid: Boolean = false,
    /**
     * The associated user for the contact
     */
    var user: User = User()
) {

    /////////////////////////////////////////////////////////////////////////////////////////
    // public functions
    /////////////////////////////////////////////////////////////////////////////////////////
    val isInvited: Boolean
        /**
         * Indicates whether the user has chosen to invite this user
         * @return Whether the user has invited this user
         */
        get() {
            // Reads preferences on every access, so the result follows the currently stored ids.
            return UserPreferences.getInstance().getInvitedContactIds().contains(id)
        }

    companion object {
        /////////////////////////////////////////////////////////////////////////////////////////
        // static functions
        /////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Converts a supplied user to an invite contact user
         * @param user The supplied user
         * @return The invite contact user
         */
        fun convertUser(user: User): InviteContactUser {
            // The id, name and phone number keep their defaults; only the user and possibly the
            // email are set.
            val contact = InviteContactUser()
            contact.user = user
            // Only a CurrentUser has its email copied; any other user leaves the email at its
            // default.
            if (user is CurrentUser) {
                contact.email = user.email
            }
            return contact
        }

        /**
         * Returns a default invite contact user that is invalid
         * @return The invite contact user
         */
        fun createInvalidUser(): InviteContactUser {
            val contact = InviteContactUser()
            // Every other field keeps its default, so this flag is the only thing that marks the
            // contact invalid.
            contact.isInvalid = true
            return contact
        }
    }
}
