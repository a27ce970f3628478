/*
 * Records a "click_not_now" prompt action in analytics each time it is invoked.
 */
package com.lorvitia.formandroid.view.dashboard

import com.lorvitia.formandroid.util.AnalyticsTracker

internal object ClickNotNowAction : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackPromptAction("click_not_now")
    }
}
