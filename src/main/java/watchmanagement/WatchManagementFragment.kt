package watchmanagement

import app.base.BaseFragment

/**
 * The management screen of a paired watch; AnalyticsTracker reports its views as "goggles_accessories_garmin_mgmt". Nothing in this code opens it yet.
 */
class WatchManagementFragment : BaseFragment()
