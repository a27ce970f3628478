package app.changepassword

import app.base.Interactor
import authbase.BaseRefreshActivity
import callback.CompletionCallback
import com.lorvitia.formandroid.util.repository.UserRepository
import schedulers.Schedulers
import androidschedulers.AndroidSchedulers

class ChangePasswordService : BaseRefreshActivity(), Interactor {
	fun changePassword(oldPw: String, newPw: String, changePwObserver: CompletionCallback) {
		// Registering the observer lets it be disposed with this container.
		disposables().add(changePwObserver)
		// Runs on the IO scheduler. The result is delivered on the main thread.
		UserRepository.changePassword(oldPw, newPw)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(changePwObserver)
	}
}
