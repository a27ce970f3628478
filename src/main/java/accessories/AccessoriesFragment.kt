package accessories

import app.base.BaseFragment

/**
 * The goggles' accessories list (heart-rate straps, watches, swim spa); AnalyticsTracker reports its views as "goggles_accessories". Nothing in this code opens it yet.
 */
class AccessoriesFragment : BaseFragment()
