package app.auth.profile

import app.base.Presenter
import com.lorvitia.formandroid.model.ErrorResponse

/**
 * A sign-in presenter: each screen reads the server's error response in its own way.
 */
interface AuthPresenterContract : Presenter {
    fun handleErrorResponse(errorResponse: ErrorResponse)
}
