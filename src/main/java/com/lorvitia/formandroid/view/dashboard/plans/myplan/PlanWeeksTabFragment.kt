/*
 * An abstract base for my-plan tabs that lists the active plan's weeks holding workouts in one
 * state, given by the subclass through the constructor. It builds its RecyclerView in code from
 * the adapter that createAdapter returns, then loads the weeks for the active plan id off the main
 * thread and hands them to showWeeks on the main thread. Workout taps go to the dashboard host
 * captured in onAttach. Bookmark toggles go to WorkoutsRepository, and the weeks are reloaded when
 * a toggle fails. All requests share one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.plans.ui.PlanWorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A my-plan tab listing the active plan's weeks with the workouts in one state ("upcoming",
 * "skipped") of the active plan; a workout opens its details through the dashboard host.
 */
abstract class PlanWeeksTabFragment(private val workoutState: String) : Fragment(), WorkoutListAdapter.WorkoutListListener {

    /**
     * Cleared in onDestroyView rather than disposed, so the same composite accepts new requests
     * when the view is created again.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Stays null when the host is not a DashboardNavigator, and between onDetach and the next
     * onAttach; workout taps are then dropped.
     */
    private var navigator: DashboardNavigator? = null
    protected var adapter: RecyclerView.Adapter<*>? = null

    /** The list's adapter: weeks, each followed by its workouts. */
    protected open fun createAdapter(): RecyclerView.Adapter<*> = PlanWorkoutListAdapter(this)

    /**
     * The default casts to PlanWorkoutListAdapter, so a subclass that overrides createAdapter with
     * another adapter type must override this too.
     */
    protected open fun showWeeks(weeks: List<UserPlanWeekResponse>) = (adapter as PlanWorkoutListAdapter).setPlanWeeks(weeks)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? DashboardNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the view exists so loadWeeks, run from onViewCreated, has a target; each new
        // view gets a fresh adapter.
        adapter = createAdapter()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@PlanWeeksTabFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWeeks()
    }

    protected fun loadWeeks() {
        // Only skips loads made before the first onCreateView, since the adapter is never reset to
        // null.
        if (adapter == null) return
        disposables.add(
            PlansRepository.getPlansByWorkoutStates(UserPreferences.getInstance().activePlanDetails.userPlanId, listOf(workoutState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserPlanStatusResponse>() {
                    override fun onSuccess(response: UserPlanStatusResponse) {
                        showWeeks(response.weeks)
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.logError(javaClass.simpleName, "loading $workoutState workouts failed", e)
                    }
                })
        )
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        // Passes this fragment's came_from argument, or an empty string when it is missing, along
        // with fixed values for every other parameter.
        navigator?.navigateToWorkoutDetails(workoutDetails, "", "", false, "", -1, "", false, false, arguments?.getString("came_from") ?: "", null)
    }

    // The bookmark reaches the server through the same calls as the workouts screens' bookmark interactors.
    override fun onWorkoutBookmarkChanged(bookmarked: Boolean, workoutDetails: WorkoutDetails) {
        disposables.add(
            (if (bookmarked) WorkoutsRepository.addBookmark(workoutDetails.id) else WorkoutsRepository.removeBookmark(workoutDetails.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    AppLogger.logError(javaClass.simpleName, "bookmark of ${workoutDetails.id} failed", it)
                    // Reloading brings the list back to the bookmark state the server holds.
                    loadWeeks()
                })
        )
    }

    override fun onDestroyView() {
        // Cancels pending loads and bookmark calls so their callbacks never reach an adapter whose
        // view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }
}
