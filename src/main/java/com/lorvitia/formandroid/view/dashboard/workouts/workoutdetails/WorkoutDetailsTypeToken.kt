/*
 * Gson type token for WorkoutDetails, giving its full type at runtime for deserialization.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.google.gson.reflect.TypeToken

class WorkoutDetailsTypeToken: TypeToken<WorkoutDetails>() { }
