/*
 * Holds an optional, remotely configured trial title for membership management.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class LocalizedStrings(
    val manageMembershipTrialTitle: BaseStringPropertyConfig? = null
)
