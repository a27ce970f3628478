package app.cyvevex

import app.base.Presenter
import com.lorvitia.formandroid.model.workouts.WorkoutDrill

/**
 * Presenter contract of the drill content screen.
 */
interface CyveVexPresenterContract : Presenter {
    fun loadCyveVex(workoutDrill: WorkoutDrill, metricId: Int? = null)
}
