package talrevex.selection

import app.base.BaseFragment

/**
 * The list of swim spa types to choose from for a goggles dashboard; AnalyticsTracker reports its views as "goggles_dashboard_swim_spa_types". Nothing in this code opens it yet.
 */
class TalreVexSelectionFragment : BaseFragment()
