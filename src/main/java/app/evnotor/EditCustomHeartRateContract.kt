package app.evnotor

import app.base.Presenter
import com.lorvitia.formandroid.model.user.CustomEvnoTor

/**
 * Presenter contract of the custom heart rate zones editor.
 */
interface EditCustomHeartRateContract : Presenter {
    fun loadEvnoTor()

    fun saveEvnoTor(customEvnoTor: CustomEvnoTor)
}
