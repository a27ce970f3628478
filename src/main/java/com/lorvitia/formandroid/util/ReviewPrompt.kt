/*
 * Decides when to ask the user for a review. The install time, open count and prompted flag are
 * kept as JSON under one user-preferences key. shouldShowPrompt counts app opens and checks how
 * old the install is, and markPrompted turns off any further prompts.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import java.time.Instant
import java.time.temporal.ChronoUnit

abstract class ReviewPrompt {

    companion object {

        private fun loadStatus(): ReviewPromptStatus {
            val status =
                UserPreferences.getInstance()
                    .getString("reviewPromptStatus", "")
            // Empty or unreadable JSON gives a fresh status stamped with the current time, which
            // starts the seven-day window over.
            return JsonHelper().deserializeOrNull(status, ReviewPromptStatus::class.java)
                ?: ReviewPromptStatus(Instant.now())
        }

        private fun saveStatus(status: ReviewPromptStatus) {
            val json = JsonHelper().serialize(status)
            UserPreferences.getInstance().putString("reviewPromptStatus", json)
        }

        /**
         * Trace: the first call stores count 1 and returns false, and the second stores 2 and
         * returns false. The third computes 3, saves nothing, and returns true only if seven days
         * have passed since the install time.
         */
        fun shouldShowPrompt(): Boolean {
            if (!UserPreferences.getInstance().containsKey("reviewPromptStatus")) {
                saveStatus(ReviewPromptStatus(appInstallTime = Instant.now()))
                return false
            }
            val status = loadStatus()
            if (status.appInstallTime == null) {
                status.appInstallTime = Instant.now()
                saveStatus(status)
            }
            if (status.isUserPrompted) return false
            if (++status.appOpenCount < 3) {
                saveStatus(status)
                return false
            }
            if (status.appInstallTime?.plus(7, ChronoUnit.DAYS)?.isAfter(Instant.now()) == true) {
                return false
            }

            return true
        }

        fun markPrompted() {
            val status = loadStatus()
            status.isUserPrompted = true
            saveStatus(status)
        }
    }

    data class ReviewPromptStatus(
        var appInstallTime: Instant?,
        var appOpenCount: Int = 1,
        var isUserPrompted: Boolean = false
    )
}
