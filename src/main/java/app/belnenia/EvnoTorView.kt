package app.belnenia

import app.base.BaseView
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor

/**
 * The heart rate zones screen as [EvnoTorPresenterImpl] drives it.
 */
interface EvnoTorView : BaseView {
    fun showUser(currentUser: CurrentUser)

    fun showCustomZones(customEvnoTor: CustomEvnoTor)

    fun closeEditor()
}
