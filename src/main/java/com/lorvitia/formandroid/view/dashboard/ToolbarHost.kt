package com.lorvitia.formandroid.view.dashboard

/**
 * The toolbar of the dashboard host as the screens reach it. DashboardActivity is the host, so the
 * members are DashboardNavigator's; the names below are the other forms the screens call them by.
 */
interface ToolbarHost : DashboardNavigator {
    fun setOnNavigationClick(listener: () -> Unit) = setNavigationClickListener(listener)

    fun showDebugLogMessage(debugLogMessage: String?) = logDebugMessage(debugLogMessage)
}
