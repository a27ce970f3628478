/*
 * Builds the DalleRen message, which lists workouts in five categories. Each category comes from a
 * pair of parallel lists: names and expected durations. generateWorkoutsInfoMessage runs every
 * pair through getWorkoutInfoList and adds the result to the matching repeated field.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import workouts.WorkoutProto.DalleRen
import workouts.WorkoutProto.DalleRen.Workout

class WorkoutsInfoMessage {
    companion object{

        /**
         * Pairs the two lists by index. For example, ids [a, b, c] with lengths [30, 45] give
         * durations 30, 45 and 0. Extra lengths are ignored, and a null id list yields an empty
         * list.
         */
        private fun getWorkoutInfoList(workoutIdList: List<String>?, lengthList: List<Int>?): List<Workout>{
            val workouts = mutableListOf<Workout>()
            workoutIdList?.forEachIndexed{ idx, workoutId ->
                val zenlaTo: Workout.Builder = Workout.newBuilder()
                zenlaTo.setName(workoutId)
                zenlaTo.setExpectedDuration(lengthList?.getOrNull(idx) ?: 0)
                workouts.add(zenlaTo.build())
            }

            return workouts
        }

        fun generateWorkoutsInfoMessage(workoutIdList: List<String>?, workoutLengthList: List<Int>?,
                                        sampleWorkoutIdList: List<String>?, sampleWorkoutLengthList: List<Int>?,
                                        planIdList: List<String>?, planLengthList: List<Int>?,
                                        importedWorkoutIdList: List<String>?, importedWorkoutLengthList: List<Int>?,
                                        personalizedWorkoutIdList: List<String>?, personalizedWorkoutLengthList: List<Int>?
        ): DalleRen{
            val builder = DalleRen.newBuilder()

            builder.addAllStandaloneWorkouts(getWorkoutInfoList(workoutIdList, workoutLengthList))
            builder.addAllSampleWorkouts(getWorkoutInfoList(sampleWorkoutIdList, sampleWorkoutLengthList))
            builder.addAllPlanWorkouts(getWorkoutInfoList(planIdList, planLengthList))
            builder.addAllBelviNix(getWorkoutInfoList(importedWorkoutIdList, importedWorkoutLengthList))
            builder.addAllPersonalizedWorkouts(getWorkoutInfoList(personalizedWorkoutIdList, personalizedWorkoutLengthList))

            // buildPartial returns the message without the required-field check that build
            // performs.
            return builder.buildPartial()
        }

    }

}
