package com.lorvitia.formandroid.util.viewdatahelpers

import com.lorvitia.formandroid.model.workouts.WorkoutDetails

abstract class WorkoutListBuilder {
    companion object {
        //the workout statuses will allow us to know how we should render the workouts list: is it a list of just valid workouts, does it have an invalid workout in it, or is the list empty.
        // 2 = empty list, 1 = invalid workout, 0 = valid workout
        fun buildWorkoutStatuses(workoutList: List<WorkoutDetails>): List<Int> {
            // One entry per workout, in list order. An empty input gives the single entry 2, so
            // the result is never empty.
            val ret = mutableListOf<Int>()
            if (workoutList.isEmpty()) {
                ret.add(2)
            } else {
                workoutList.forEach { workout ->
                    if (workout.isInvalid){
                        ret.add(1)
                    } else {
                        ret.add(0)
                    }
                }
            }
            return ret
        }

        /** The statuses as the list adapters keep them, one row type per workout. */
        fun createWorkoutListItems(workoutList: List<WorkoutDetails>): MutableList<Int> =
            buildWorkoutStatuses(workoutList).toMutableList()
    }
}
