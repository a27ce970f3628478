package photoprofile

import android.graphics.Bitmap
import authbase.ProfileView

/**
 * View contract of the profile photo screen, as PhotoProfilePresenter drives it.
 */
interface PhotoProfileView : ProfileView {
    fun getSelectedPhoto(): Bitmap?

    fun showProgress()

    fun hideProgress()

    fun clearError()

    fun showPhotoError(errorKey: String)

    fun showGenericError()

    fun navigateNext()
}
