/*
 * Runs the weekly-goal network calls from UserRepository: creating a goal, updating a goal to
 * remove it, and fetching a page of goal breakdowns. Each call adds its observer to
 * compositeDisposable before subscribing. The work runs on the io scheduler and results arrive on
 * the Android main thread, so presenters can update views from the callbacks.
 */
package app.weeklygoal

import com.lorvitia.formandroid.model.goal.GoalBreakdown
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.util.repository.UserRepository

class MyWeeklyGoalInteractor() : BaseInteractor(), Interactor {

  fun postGoal(goalRequest:GoalRequest, postGoalObserver: DisposableCompletableObserver) {
    compositeDisposable.add(postGoalObserver)

    UserRepository.createGoal(goalRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(postGoalObserver)
  }

  /**
   * Removal goes through updateGoal rather than a separate delete call; the presenter sends a
   * GoalRequest with a null value.
   */
  fun removeGoal(goalRequest:GoalRequest, removeGoalObserver: DisposableCompletableObserver) {
    compositeDisposable.add(removeGoalObserver)

    UserRepository.updateGoal(goalRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(removeGoalObserver)
  }

  fun getWeeklyGoals(limit:Int, cursor: String?, weeklyGoalObserver:DisposableSingleObserver<Page<GoalBreakdown>>) {
    compositeDisposable.add(weeklyGoalObserver)

    UserRepository.getGoalBreakdown(limit, cursor)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(weeklyGoalObserver)
  }
}
