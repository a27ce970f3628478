/*
 * Builds the Workouts protobuf message that reports imported workouts to the device. For each
 * workout, it merges the app-side status with the status the device last reported for the same id.
 * generateBelviNixInfoMessage walks the app list, looks up the matching device entry, and passes
 * both to getImportedWorkoutInfoObject. That method fills one Workout and maps the origin string
 * through getOriginObject. The finished message also carries the permission flag read from
 * UserPreferences.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import app.bluetooth2.DeviceSettings
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.managers.UserPreferences
import workouts.WorkoutsProto2.Workouts
import workouts.WorkoutsProto2.Workouts.Workout
import workouts.WorkoutsProto2.Workouts.Workout.Origin
import workouts.WorkoutsProto2.Workouts.Workout.Status

class BelviNixInfoMessage {
    companion object{

        private fun getImportedWorkoutInfoObject(importedWorkout: WorkoutDetails, deviceWorkoutStatus: Workout.Status): Workout{
            val builder = Workout.newBuilder()
            builder.setWorkoutId(importedWorkout.id)
            builder.setScheduledAt(DeviceSettings.toTimestamp(importedWorkout.scheduledAt))

            // Codes outside 1 to 3, including 0 and negative values, become RESERVED_STATUS.
            val originalStatus = when (importedWorkout.importedWorkoutStatus){
                1 -> Status.UPCOMING
                2 -> Status.SKIPPED
                3 -> Status.COMPLETED
                else -> {Status.RESERVED_STATUS}
            }
            // Use the higher status value of the app's and the device's
            builder.setStatus(Status.forNumber(maxOf(originalStatus.number, deviceWorkoutStatus.number)))
            builder.setLastSync(DeviceSettings.toTimestamp(importedWorkout.userLastSync))
            builder.setOrigin(getOriginObject(importedWorkout.origin))

            return builder.build()
        }

        private fun getOriginObject(origin: String): Origin{
            // Matching is exact and case-sensitive. Both "tridot" and "trainingPeaks" yield
            // TRAINING_PEAKS_WORKOUT, and any other string gives RESERVED_ORIGIN.
            return when (origin){
                "custom" -> {Origin.CUSTOM_WORKOUT}
                "tridot" -> {Origin.TRAINING_PEAKS_WORKOUT}
                "trainingPeaks" -> {Origin.TRAINING_PEAKS_WORKOUT}
                "form" -> {Origin.FORM_WORKOUT}
                else -> {Origin.RESERVED_ORIGIN}
            }
        }

        fun generateBelviNixInfoMessage(importedWorkoutList: List<WorkoutDetails>, deviceImportedWorkoutInfo: Workouts?): Workouts{
            val builder = Workouts.newBuilder()

            val deviceWorkouts = deviceImportedWorkoutInfo?.workoutsList ?: emptyList<Workout>()

            importedWorkoutList.forEach { workout ->
                val deviceWorkoutStatus =  deviceWorkouts.firstOrNull { it.workoutId == workout.id }?.status ?: Status.RESERVED_STATUS
                val importedWorkoutInfo = getImportedWorkoutInfoObject(workout, deviceWorkoutStatus)
                builder.addWorkouts(importedWorkoutInfo)
            }


            builder.setTrainingPeaksConnected(UserPreferences.getInstance().externalServicesSettings.belviNixPermissionsGranted)

            // buildPartial skips the required-field check that build performs, so an incomplete
            // message is returned rather than rejected.
            return builder.buildPartial()
        }




    }

}
