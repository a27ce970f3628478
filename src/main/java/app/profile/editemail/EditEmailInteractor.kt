package app.profile.editemail

import app.base.Interactor
import callback.ResultCallback
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import app.base.BaseInteractor
import threading.BackgroundSchedulers
import uithread.UiSchedulers

class EditEmailInteractor : BaseInteractor(), Interactor {

  /**
   * The observer is registered with updateEmailSubscription before subscribing. The edit then runs
   * on a background scheduler and its result is delivered on the main thread.
   */
  fun updateEmail(userEditRequest: UserEditRequest, editEmailObserver: ResultCallback<CurrentUser>) {
    updateEmailSubscription.addObserver(editEmailObserver)

    UserRepository.editUser(userEditRequest)
        .subscribeOn(BackgroundSchedulers.background())
        .observeOn(UiSchedulers.main())
        .subscribe(editEmailObserver)
  }
}
