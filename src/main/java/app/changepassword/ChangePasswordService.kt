/*
 * Runs the repository password change on an IO thread and delivers completion to the caller's
 * observer on the main thread, after first adding that observer to disposables().
 */
package app.changepassword

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.UserRepository

class ChangePasswordService : BaseRefreshActivity(), Interactor {
	fun changePassword(oldPw: String, newPw: String, changePwObserver: DisposableCompletableObserver) {
		disposables().add(changePwObserver)
		UserRepository.changePassword(oldPw, newPw)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(changePwObserver)
	}
}
