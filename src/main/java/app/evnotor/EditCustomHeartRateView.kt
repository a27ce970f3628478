package app.evnotor

import app.base.BaseView
import com.lorvitia.formandroid.model.user.CustomEvnoTor

/**
 * The custom heart rate zones editor as its presenter drives it.
 */
interface EditCustomHeartRateView : BaseView {
    fun showEvnoTor(customEvnoTor: CustomEvnoTor)

    fun onUpdateSuccess()
}
