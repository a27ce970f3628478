package emptygogglessettings

import app.base.BaseFragment

/**
 * The goggles settings screen shown while no goggles are paired; AnalyticsTracker reports its views as "goggles_settings_empty". Nothing in this code opens it yet.
 */
class EmptyGogglesSettingsFragment : BaseFragment()
