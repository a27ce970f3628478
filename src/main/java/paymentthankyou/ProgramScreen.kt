package paymentthankyou

import app.base.BaseFragment

/**
 * The screen shown after a membership payment; AnalyticsTracker reports its views as
 * "subs_payment_thankyou", and on the dashboard it hides the navigation bar.
 */
class ProgramScreen : BaseFragment()
