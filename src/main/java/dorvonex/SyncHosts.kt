package dorvonex

import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/*
 * Host roles of the screens whose data is synced to the goggles. Their hosts name no members of
 * their own through them.
 */

interface SyncListener

interface SyncAware

interface SyncView

interface DorvoNexCallbacks

interface DorvoNexHost

/**
 * Host of the auto-sync setting screen.
 */
interface BaseFragmentInteractor : DashboardNavigator {
    fun onBackRequested()

    fun onCloseRequested()
}
