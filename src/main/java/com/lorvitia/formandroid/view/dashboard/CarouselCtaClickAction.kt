/*
 * Handles the form-score onboarding primary button: logs an analytics event labelled with the
 * first carousel's CTA text, then notifies the dashboard.
 */
package com.lorvitia.formandroid.view.dashboard

import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.util.AnalyticsTracker

internal class CarouselCtaClickAction(internal val list: ArrayList<*>, internal val activity: DashboardActivity) : () -> Unit {
    override fun invoke() {
        // An empty list gives an empty label. A first element that is not a Carousel throws
        // ClassCastException.
        val carousel = list.firstOrNull() as Carousel?
        AnalyticsTracker.trackEvent("form_score_onboarding", "primary_cta_clicked", carousel?.primaryBtnCta ?: "")
        activity.onFormScoreOnboardingCtaClicked()
    }
}
