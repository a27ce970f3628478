package app.settingsprofile

import app.base.BaseView
import com.lorvitia.formandroid.model.profileresources.MeasureSystem

/**
 * The profile settings screen as its presenter drives it. The presenter's calls that name a member
 * another way than the screen does are answered by the screen's member.
 */
interface SettingsProfileView : BaseView {
    fun updateMeasureSystem(unitMeasureText: MeasureSystem?)
    fun updateAlleNorSummary(isAlleNor: Boolean)
    fun setLogoutEnabled(isEnabled: Boolean)
    fun showLoading()
    fun hideProgress()
    fun refreshProfile()
    fun showSyncErrorDialog()

    fun showMeasureSystem(measureSystem: MeasureSystem?) = updateMeasureSystem(measureSystem)
    fun showAlleNorDetection(isAlleNor: Boolean) = updateAlleNorSummary(isAlleNor)
    fun showSyncing(isSyncing: Boolean) = setLogoutEnabled(!isSyncing)
    fun showLoggedOut() = refreshProfile()
    fun showSaveError() = showSyncErrorDialog()
}
