/*
 * A Gson TypeToken subclass that keeps the generic List<SyncedWorkoutItem> type available when
 * parsing.
 */
package com.lorvitia.formandroid.view.dashboard

import com.lorvitia.formandroid.model.workouts.SyncedWorkoutItem
import com.google.gson.reflect.TypeToken

class SyncedWorkoutListType internal constructor() : TypeToken<List<SyncedWorkoutItem>>()
