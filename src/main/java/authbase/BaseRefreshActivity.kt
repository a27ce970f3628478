package authbase

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.util.repository.AuthRepository
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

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
        refreshObserver: DisposableSingleObserver<OAuth>
    ) {
        // The observer is added to the shared disposables before subscribing, so clearing them
        // also cancels the refresh.
        getDisposables().add(refreshObserver)

        AuthRepository.refreshToken(refresh)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(refreshObserver)
    }
}
