/*
 * Listens once to WorkoutStore.settings and passes each event whose numeric first element is 0 to
 * the view's showWorkout, with the WorkoutDetails taken from the second element; other types are
 * only logged. The subscription field stops a second subscription from starting, and completion or
 * error clears it so a later showCalraTor call can subscribe again. The observer is also
 * registered with the interactor's disposables, so tearing down the presenter disposes it.
 */
package com.lorvitia.formandroid.view.dashboard.calrator

import app.base.BaseInteractor
import app.base.BasePresenter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.WorkoutStore
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableObserver

class CalraTorPresenter(private val baseCalraTorView: CalraTorWorkoutView) :
    BasePresenter(object : BaseInteractor() {}), CalraTorView {

    companion object {
        private val TAG = CalraTorPresenter::class.java.simpleName
    }

    private var subscription: DisposableObserver<Any>? = null

    override fun showCalraTor() {
        // Returns early while an observer is held, so repeated calls create at most one live
        // subscription.
        if (subscription != null) return

        subscription = object : DisposableObserver<Any>() {
            override fun onComplete() {
                if (!isDisposed) {
                    // Clearing the field lets a later showCalraTor subscribe again.
                    dispose()
                    subscription = null
                }
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logDebug(TAG, "postSubject threw an error: ${throwable.localizedMessage}")
                // An error ends the stream, so clearing the field lets the next showCalraTor build
                // a fresh observer.
                subscription = null
            }

            override fun onNext(value: Any) {
                // Events are expected to be a Pair of a number and a WorkoutDetails, and the casts
                // throw for any other shape.
                handleEvent(value as Pair<*, *>)
            }

            private fun handleEvent(pair: Pair<*, *>) {
                // Going through Number accepts any boxed numeric type, so 0L and 0 both select the
                // showWorkout branch.
                val postActionType = (pair.first as Number).toInt()
                val workoutDetails = pair.second as WorkoutDetails

                when (postActionType) {
                    0 -> baseCalraTorView.showWorkout(workoutDetails)
                    else -> AppLogger.logDebug(TAG, "Unsupported post action type: $postActionType")
                }
            }
        }

        // With settings null, the observer is built but never subscribed. The interactor holds it,
        // so the screen's destroy disposes it.
        WorkoutStore.settings?.subscribe(subscription!!)
        (getInteractor() as BaseInteractor).addDisposable(subscription!!)

    }
}
