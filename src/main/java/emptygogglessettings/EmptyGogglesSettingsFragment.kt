package emptygogglessettings

/**
 * The goggles settings screen shown while no goggles are paired (pair goggles, get goggles); AnalyticsTracker reports its
 * views as "goggles_settings_empty". The screen is app.goggles3.GogglesSettingsFragment.
 */
typealias EmptyGogglesSettingsFragment = app.goggles3.GogglesSettingsFragment
