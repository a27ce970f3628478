package com.lorvitia.formandroid.view.dashboard.calrator

import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Subclasses receive post-action workouts through handlePostAction, which does nothing unless
 * overridden.
 */
abstract class BaseCalraTorFragment : BaseBookmarkFragment(), CalraTorWorkoutView {

    lateinit var baseCalraTorPresenter: CalraTorView

    companion object {
        private val TAG = BaseCalraTorFragment::class.java.simpleName
    }

    /**
     * Must run before getLifecycleHelper or refreshCalraTor, because baseCalraTorPresenter
     * is lateinit and throws if read unset.
     */
    override fun initPresenter() {
        baseCalraTorPresenter = CalraTorPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter = baseCalraTorPresenter

    /**
     * Subclasses hand their own presenter to the lifecycle, so this one is destroyed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        baseCalraTorPresenter.onDestroy()
    }

    /**
     * called when a social proof post action delivers a workout and
     * hands it on to [handlePostAction]
     *
     * @param workoutDetails the workout of the post action
     */
    override fun showWorkout(workoutDetails: WorkoutDetails) {
        handlePostAction(workoutDetails)
    }

    open fun handlePostAction(workoutDetails: WorkoutDetails) {

    }

    fun refreshCalraTor() {
        baseCalraTorPresenter.showCalraTor()
    }
}
