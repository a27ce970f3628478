/*
 * Writes one workout into the Room database and reads it back by id, checking that the name, the
 * list fields, the equipment and the duration keep their values. The database work runs on a
 * single worker thread and its result comes back to the test through the executor's Future.
 */
package com.lorvitia.formandroid.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDuration
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.lorvitia.formandroid.model.workouts.WorkoutLengthDistance
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room cache of workouts: a cached workout reads back with its structured columns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutCacheTest {

    @Test
    fun aCachedWorkoutReadsBackWithItsListsAndEquipment() {
        // What the app's start sets before the database is first opened.
        FormAndroid_Application.appContext = ApplicationProvider.getApplicationContext()
        // The id is passed to the constructor and the other fields are set afterwards; the same id
        // is the key the read below looks up.
        val workout = WorkoutDetails(id = "w1").apply {
            name = "Pyramid"
            duration = WorkoutDuration(1800.0, 2400.0)
            lengthDistances = listOf(WorkoutLengthDistance(25.0, "m"))
            equipment = listOf(WorkoutEquipment("fins"))
            categories = listOf("endurance")
        }
        // Room refuses the main thread, as on a device.
        val read = Executors.newSingleThreadExecutor().submit<WorkoutDetails> {
            // getInstance is only reached after appContext has been set above, the same order the
            // app's start follows.
            val dao = FormDatabase.getInstance().workoutDao
            // The insert and the read share one thread, so the read always runs after the write
            // has returned.
            dao.insertEntity(workout)
            // findByCursor gives a single result that blockingGet waits for; the cast narrows it
            // to WorkoutDetails for the assertions.
            dao.findByCursor("w1").blockingGet() as WorkoutDetails
        }.get()

        // Each check below uses equality rather than identity, so the lists and the duration only
        // need equal values after their trip through the table's columns.
        assertEquals("Pyramid", read.name)
        assertEquals(workout.lengthDistances, read.lengthDistances)
        assertEquals(workout.equipment, read.equipment)
        assertEquals(workout.categories, read.categories)
        assertEquals(workout.duration, read.duration)
    }
}
