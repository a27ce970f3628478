package solravex

import authbase.ProfileView

/**
 * View contract of the swim data export screen, as SolraVexPresenterImpl drives it.
 */
interface SolraVexView : ProfileView {
    fun onExportResult(success: Boolean, isEmailUnverified: Boolean = false)
}
