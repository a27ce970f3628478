/*
 * Parses a free-text workout description into set groups through the repository off the main
 * thread, then publishes the groups and a loading state through LiveData. A busy flag allows only
 * one parse at a time, and the CompositeDisposable cancels a pending parse when the ViewModel is
 * cleared.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup as SetGroup

class WorkoutParseViewModel : ViewModel() {

    var workoutSetGroupsLive: MutableLiveData<List<SetGroup>> = MutableLiveData()
        private set
    private var loadingLive: MutableLiveData<LoadingState> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val tag: String = WorkoutParseViewModel::class.java.simpleName
    private var loading: Boolean = false

    fun loadWorkout(workoutDescription: String) {
        // A call made while a parse is still running returns with no effect; both callbacks reset
        // the flag so the next call can proceed.
        if (loading) {
            return
        }

        loading = true

        loadingLive.value = LoadingState(false)

        disposables.add(
            WorkoutsRepository.parseWorkoutFromText(workoutDescription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<SetGroup>>() {
                    override fun onSuccess(setGroupList: List<SetGroup>) {
                        loading = false
                        // LoadingState gets true only for an empty result or an error, and false
                        // at the start and for a non-empty list; the list is published even when
                        // empty.
                        if (setGroupList.isEmpty()) {
                            loadingLive.value = LoadingState(true)
                        } else {
                            loadingLive.value = LoadingState(false)
                        }
                        workoutSetGroupsLive.value = setGroupList
                    }

                    override fun onError(e: Throwable) {
                        loading = false
                        loadingLive.value = LoadingState(true)
                        AppLogger.logDebug(tag, "failed to parse workout from text")
                    }
                })
        )
    }

    fun getLoadingState(): LiveData<LoadingState> {
        return loadingLive
    }

    fun clearResults() {
        // Posting null is a value change, so it also reaches observers of the distinct stream.
        workoutSetGroupsLive.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the pending parse keeps its callbacks from writing to LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun getDistinctWorkoutSetGroups(): LiveData<List<SetGroup>> {
        // Each call builds a new LiveData that skips a value equal to the previous one, so the
        // same parsed list posted twice reaches observers once.
        return workoutSetGroupsLive.distinctUntilChanged()
    }
}
