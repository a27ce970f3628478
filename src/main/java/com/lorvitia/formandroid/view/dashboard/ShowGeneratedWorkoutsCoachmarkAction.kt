/*
 * Sets the "shouldScrollToGeneratedWorkoutsCoachmark" preference to true. It only stores the flag
 * and shows nothing itself.
 */
package com.lorvitia.formandroid.view.dashboard

import com.lorvitia.formandroid.util.managers.UserPreferences

internal object ShowGeneratedWorkoutsCoachmarkAction : () -> Unit {
    override fun invoke() {
        UserPreferences.getInstance().putBoolean("shouldScrollToGeneratedWorkoutsCoachmark", true)
    }
}
