package dorvonex

import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * Host of a settings screen whose changes are synced to the goggles; shows the sync while it
 * runs.
 */
interface DorvoNexListener : DashboardNavigator {
    fun beginSync()

    fun endSync()
}
