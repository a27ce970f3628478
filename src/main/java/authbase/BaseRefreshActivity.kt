package authbase

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.util.repository.AuthRepository
import fo.c_2
import ho.a_2
import nn.b_2

@Suppress("unused")
abstract class BaseRefreshActivity : BaseInteractor(), Interactor {

    /**
     * Use the refresh token to get a new access token.
     *
     * @param refresh Refresh token
     * @param refreshObserver Observer for refresh result
     */
    open fun refreshToken(
        refresh: Token,
        refreshObserver: c_2
    ) {
        // The observer is added to the shared disposables before subscribing, so clearing them
        // also cancels the refresh.
        getDisposables().d(refreshObserver)

        AuthRepository.refreshToken(refresh)
            .s(b_2.c())
            .y(a_2.b())
            .a(refreshObserver)
    }
}
