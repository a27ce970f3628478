package app.deleteaccount

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.managers.AppLogger

/**
 * This class implements the interactions for the request flow
 *
 *
 * It extends the BasePresenter class and retains references to the DeleteAccountView and DeleteAccountInteractor
 *
 * @constructor Constructor method that sets the View and Interactor for this class
 * @param deleteAccountView the DeleteAccountView
 */
class DeleteAccountPresenter(
    /**
     * Reference to the DeleteAccountView
     */
    private val deleteAccountView: DeleteAccountView
) : BasePresenter(DeleteAccountInteractor()), Presenter {
    /**
     * The stored interactor
     */
    private val interactor: DeleteAccountInteractor = getInteractor() as DeleteAccountInteractor

    /**
     * Handles the delete account request
     */
    fun requestDeleteAccount() {
        // Request the data
        interactor.deleteAccount(object : DisposableCompletableObserver() {
            override fun onComplete() {
                deleteAccountView.showDeleteSuccess()
            }

            override fun onError(e: Throwable) {
                // The error body is read from the cause's message; with no cause or no message it
                // is parsed as an empty string.
                val errorMessage = e.cause?.message ?: ""
                val errorResponse = ErrorResponse.serializeResponse(errorMessage)
                // Only a parsed 400 with this error key counts as a duplicate; everything else,
                // including a body that fails to parse, is a generic failure.
                val isDuplicatedRequest: Boolean = errorResponse != null &&
                    errorResponse.code == 400 &&
                    errorResponse.error == "user_account_deletion_request_already_exist"

                deleteAccountView.showDeleteError(isDuplicatedRequest)
                AppLogger.logError(TAG, "onError in deleteAccountRequest(): ", e)
            }
        })
    }

    companion object {
        /**
         * The logger's tag for debugging purposes
         */
        val TAG: String = DeleteAccountPresenter::class.java.simpleName
    }
}
