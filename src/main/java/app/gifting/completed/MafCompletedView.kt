/*
 * Reports an activation outcome: success with an optional expiry, an error, or a retry.
 */
package app.gifting.completed

import java.time.Instant

interface MafCompletedView {
    fun showSuccess(expiredDate: Instant?)
    fun showActivationError()
    fun retryActivation()
}
