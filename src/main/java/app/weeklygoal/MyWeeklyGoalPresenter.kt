/*
 * Drives the weekly goals screen: it loads goal breakdowns in pages, reloads what was already
 * shown, and creates or removes goals before telling the view a goal changed. Paging state is held
 * in three fields. pagingInfo holds the cursor for the next page, offset counts the items loaded
 * so far, and isLoading marks a paging request in flight. The interactor's success and error
 * callbacks update these fields.
 */
package app.weeklygoal

import com.lorvitia.formandroid.model.goal.GoalBreakdown
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.network.ApiClient
import kotlin.math.min

class MyWeeklyGoalPresenter(val myWeeklyGoalView: MyWeeklyGoalView)
  : BasePresenter(MyWeeklyGoalInteractor()), Presenter {

  fun loadNextPage() {
    // isLoading is cleared when a request succeeds or fails, so while a page is in flight (or offline) no second
    // request starts.
    if(!isLoading && ApiClient.isNetworkAvailable()) {
      isLoading = true
      if (!pagingInfo.isLastPage()){
        loadWeeklyGoals(false)
      }
    }
  }

  /**
   * A refresh resets pagingInfo and offset, so the request starts from a fresh PagingInfo's
   * cursor. Pages hold 11 items. Each success stores the returned paging for the next call and
   * adds the page size to offset.
   */
  fun loadWeeklyGoals(isRefresh:Boolean) {
    myWeeklyGoalView.showLoading()
    if (isRefresh) {
      pagingInfo = PagingInfo()
      offset = 0
    }
    val cursor = pagingInfo.nextCursor
    myWeeklyGoalInteractor.getWeeklyGoals(11, cursor, object : DisposableSingleObserver<Page<GoalBreakdown>>() {
      override fun onSuccess(goalBreakdownPage: Page<GoalBreakdown>) {
        isLoading = false
        pagingInfo = goalBreakdownPage.paging
        offset += goalBreakdownPage.data.size
        myWeeklyGoalView.hideLoading()
        myWeeklyGoalView.showGoals(isRefresh,false,goalBreakdownPage.data.toList())
      }

      override fun onError(e: Throwable) {
        isLoading = false
        myWeeklyGoalView.hideLoading()
        AppLogger.logError(TAG, "onError in getWeeklyGoals(): ", e)
        if (!ApiClient.isNetworkAvailable())
          myWeeklyGoalView.showNoNetwork()
      }
    })
  }

  /**
   * The value is converted before sending. For distance with a non-metric user, it is divided by
   * 1.0936133 and rounded to one decimal by DensityUtils, so 10.0 becomes about 9.144 before
   * rounding. For movingtime it is multiplied by 3600, so 1.5 becomes 5400.0. Other goal types
   * pass unchanged.
   */
  fun postGoal(goalType:String, distanceValue:Double) {
    var value = distanceValue
    if(goalType == "distance") {
      if(!UserManager.getInstance().currentUser.measurementSystem.isMetric) {
        value = DensityUtils.roundToDecimals(value / 1.0936133, 1)
      }
    } else if (goalType == "movingtime" ) {
      value *= 3600
    }
    // The device's timezone offset in seconds is sent with the goal; removeGoal sends it too.
    val goalRequest = GoalRequest(goalType, value, DensityUtils.timezoneOffsetSeconds().toDouble())
    myWeeklyGoalInteractor.postGoal(goalRequest, object : DisposableCompletableObserver() {
      override fun onComplete() {
        myWeeklyGoalView.onGoalChanged()
      }

      override fun onError(e: Throwable) {
        AppLogger.logError(TAG, "onError in postGoal() goalRequest:$goalRequest : ", e)
      }
    })
  }

  fun refreshGoalList(){
    myWeeklyGoalView.showLoading()
    // Reloads from the first page as many items as are already loaded, capped at 30. After two
    // pages of 11, offset is 22 and the limit is 22; after three pages, 33 is capped to 30. This
    // method leaves pagingInfo, offset and isLoading unchanged.
    val limit:Int =  min(30, offset)
    myWeeklyGoalInteractor.getWeeklyGoals(limit, null, object : DisposableSingleObserver<Page<GoalBreakdown>>() {
      override fun onSuccess(goalBreakdownPage: Page<GoalBreakdown>) {
        myWeeklyGoalView.hideLoading()
        myWeeklyGoalView.showGoals(false,true,goalBreakdownPage.data.toList())
      }

      override fun onError(e: Throwable) {
        myWeeklyGoalView.hideLoading()
        AppLogger.logError(TAG, "onError in refreshGoalList(): ", e)
        if (!ApiClient.isNetworkAvailable())
          myWeeklyGoalView.showNoNetwork()
      }
    })
  }

  fun removeGoal(goalType:String) {
    if (goalType == "swimdays") // swimdays goals are never removed
      return
    // The request carries no value, only the goal type and the timezone offset.
    val goalRequest = GoalRequest(goalType, null, DensityUtils.timezoneOffsetSeconds().toDouble())
    myWeeklyGoalInteractor.removeGoal(goalRequest, object : DisposableCompletableObserver() {

      override fun onComplete() {
        myWeeklyGoalView.onGoalChanged()
      }

      override fun onError(e: Throwable) {
        AppLogger.logError(TAG, "onError in removeGoal() goalRequest:$goalRequest : ", e)
      }
    })
  }

  private var isLoading = false

  private var pagingInfo = PagingInfo()

  private val myWeeklyGoalInteractor = getInteractor() as MyWeeklyGoalInteractor

  private var offset = 0

  companion object {
    val TAG = MyWeeklyGoalPresenter::class.java.simpleName
  }
}
