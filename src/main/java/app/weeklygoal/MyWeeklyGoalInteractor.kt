package app.weeklygoal

import app.base.BaseInteractor
import app.base.Interactor
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyWeeklyGoalInteractor() : BaseInteractor(), Interactor {

  fun postGoal(goalRequest:GoalRequest, postGoalObserver: CompletionCallback) {
    // Registering the observer first lets disposal of compositeDisposable cancel the request and
    // drop the callback.
    compositeDisposable.add(postGoalObserver)

    // The repository call runs on the IO scheduler, and the callback is delivered on the Android
    // main thread.
    UserRepository.createGoal(goalRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(postGoalObserver)
  }

  fun removeGoal(goalRequest:GoalRequest, removeGoalObserver: CompletionCallback) {
    compositeDisposable.add(removeGoalObserver)

    // Removal goes through updateGoal; the presenter sends a GoalRequest whose value is null.
    UserRepository.updateGoal(goalRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(removeGoalObserver)
  }

  fun getWeeklyGoals(limit:Int, cursor: String?, weeklyGoalObserver:ResultCallback<Page>) {
    compositeDisposable.add(weeklyGoalObserver)

    UserRepository.getGoalBreakdown(limit, cursor)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(weeklyGoalObserver)
  }
}
