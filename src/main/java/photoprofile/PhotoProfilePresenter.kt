/*
 * Saves the photo chosen on the profile-photo screen. savePhoto reads the bitmap from the view,
 * encodes it into an edit request and sends it through PhotoProfileInteractor, with showProgress
 * and hideProgress around the call. On success it stores the returned user and moves on. On
 * failure handleUpdateError turns the error into an auth, photo or generic error on the view.
 */
package photoprofile

import android.graphics.Bitmap
import app.base.BasePresenter
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.exception.networkexceptions.ApiErrorResponse
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import io.reactivex.rxjava3.observers.DisposableSingleObserver
class PhotoProfilePresenter(photoProfileView: PhotoProfileView) : BasePresenter(PhotoProfileInteractor()), PhotoProfileContract {
    private val view: PhotoProfileView
    private val photoProfileInteractor: PhotoProfileInteractor
    /**
     * One request object lives as long as the presenter, so a photo encoded on an earlier attempt
     * stays in it when a later call finds no bitmap.
     */
    private var pendingRequest: UserEditRequest = UserEditRequest()

    init {
        view = photoProfileView
        // The cast holds because the constructor passes a PhotoProfileInteractor to the base
        // class.
        photoProfileInteractor = getInteractor() as PhotoProfileInteractor
    }

    private fun handleUpdateError(throwable: Throwable) {
        view.hideProgress()
        AppLogger.logDebug(TAG, "Could not update user profile " + throwable.message)
        if (throwable is AuthErrorException) {
            val err: AuthErrorException = throwable
            view.showAuthError(err.message)
        } else if (throwable is InvalidRequestException) {
            val err: InvalidRequestException = throwable
            val errorMessage: String
            val errorResponse: ApiErrorResponse? = err.errorResponse
            // A missing error response or a null error field becomes an empty key for
            // showPhotoError.
            errorMessage = errorResponse?.error ?: ""
            view.showPhotoError(errorMessage)
        } else {
            view.showGenericError()
        }
    }

    override fun savePhoto() {
        view.clearError()
        val bitmap: Bitmap? = view.getSelectedPhoto()
        if (bitmap != null) {
            pendingRequest.photo = ImageUtil.encodeBitmap(bitmap)
        }
        // Only a request that reports edits is sent; otherwise the step ends without a network
        // call.
        if (pendingRequest.isEdited(null)) {
            view.showProgress()
            photoProfileInteractor.updateUser(pendingRequest, object : DisposableSingleObserver<CurrentUser>() {
                override fun onSuccess(currentUser: CurrentUser) {
                    view.hideProgress()
                    // The returned user replaces UserManager's current user before navigation, so
                    // later screens read the updated user.
                    UserManager.getInstance().currentUser = currentUser
                    view.navigateNext()
                }

                override fun onError(err: Throwable) {
                    AppLogger.logWtf(TAG, "onError in PhotoProfileCompleted(): ", err)
                    handleUpdateError(err)
                }
            })
        } else {
            view.navigateNext()
        }
    }

    companion object {
        private val TAG: String = PhotoProfilePresenter::class.java.simpleName
    }
}
