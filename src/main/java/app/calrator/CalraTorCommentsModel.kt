/*
 * Runs the backend requests for comments (list, create, report, delete) and for users (member
 * search, profile lookup), each as an RxJava Single or Completable. Every method takes an observer
 * from the caller and registers it in the inherited disposables collection. It then subscribes
 * that observer to a repository call, so the caller's callbacks are the only place results arrive.
 * Work is subscribed on the IO scheduler and observed on the Android main thread, so the callbacks
 * can touch views directly. No state is kept between calls apart from the registered observers.
 */
package app.calrator

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.CalraTorRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CalraTorCommentsModel : BaseInteractor(), Interactor {

	/**
	 * gets social proof comments from the backend
	 */
	fun getComments(nextCursor: String?, commentableId: String, commentableType: String,
					commentsObserver: DisposableSingleObserver<Page<Comment>>) {

		// The observer is registered before subscribing, so it is tracked for the whole life of
		// the request, including one that finishes at once.
		this.disposables.add(commentsObserver)

		// A null cursor is passed through to the repository unchanged. The cursor a caller passes
		// comes from the paging info of the previously returned Page.
		CalraTorRepository.getCalraTorComments(nextCursor, commentableId, commentableType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentsObserver)
	}

	/**
	 * posts a social proof comment to the backend
	 */
	fun postComment(comment: String, commentableId: String, commentableType: String,
					commentsObserver: DisposableSingleObserver<Comment>) {

		// The same register-then-subscribe order as in getComments applies to every request method
		// here.
		this.disposables.add(commentsObserver)

		CalraTorRepository.createComment(comment, commentableId,
				commentableType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentsObserver)
	}

	/**
	 * reports a comment to the backend
	 */
	fun reportComment(reportableType: String, commentId: String, reason: String,
					  commentsObserver: DisposableCompletableObserver) {

		// The result is a Completable, so the observer only learns of success or failure, with no
		// value.
		this.disposables.add(commentsObserver)

		CalraTorRepository.reportComment(reportableType, commentId, reason)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentsObserver)
	}

	/**
	 * Strips nothing from the query itself; callers pass it ready to search. The literal "10" and
	 * true are forwarded to the repository as they stand.
	 */
	fun searchMembers(query: String, memberSearchObserver: DisposableSingleObserver<List<User>>) {

		this.disposables.add(memberSearchObserver)

		UserRepository.searchMembers(query, "10", true)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(memberSearchObserver)
	}

	/**
	 * gets a user's profile from the repository according to the given cache policy and expiry period
	 */
	fun getUser(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod,
				userObserver: DisposableSingleObserver<User>) {

		// The cache policy and expiry period are passed straight to the repository, which decides
		// whether the profile comes from cache or network.
		this.disposables.add(userObserver)

		UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod) // gets the user profile complete
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(userObserver)
	}

	/**
	 * delete a comment by it's id
	 */
	fun deleteComment(commentId: String, commentsObserver: DisposableCompletableObserver) {

		// On success the observer gets only completion, with no deleted comment back.
		this.disposables.add(commentsObserver)

		CalraTorRepository.removeComment(commentId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentsObserver)
	}

	companion object

}
