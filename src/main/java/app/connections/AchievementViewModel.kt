/*
 * Holds a LiveData list of activity achievements whose ids are not among the stored celebration
 * ids. It also polls a processing job until it reports a status other than "uploaded".
 * loadAchievements fetches from ActivityRepositoryObserver only when the held list is null or
 * empty, filters out stored ids and publishes the rest. pollProcessingResult hands the repository
 * a ProcessingCallback, which either schedules the next poll or publishes the final result to
 * processingResult. The poll counter lives on the view model, so every callback in a chain reads
 * and advances the same value.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement
import com.lorvitia.formandroid.model.useractivitypost.ActivityProcessingResult
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import ellevio.ActivityRepositoryObserver
import ui.UiHandler

public class AchievementViewModel : ViewModel() {
    private val repository: ActivityRepositoryObserver
    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getAchievementList(), which screens use to read the list as LiveData.
     */
    @get:JvmName("achievementListLiveData") val achievementList: MutableLiveData<MutableList<ActivityAchievement>>
    private val processingResult: MutableLiveData<ActivityProcessingResult>
    /**
     * Starts at 1 so the first request counts as poll one; handleResponse compares it with
     * maxPolls.
     */
    private var pollCount = 1

    init {
        repository = ActivityRepositoryObserver()
        achievementList = MutableLiveData<MutableList<ActivityAchievement>>(ArrayList())
        processingResult = MutableLiveData<ActivityProcessingResult>()
    }

    private fun createProcessingCallback(
        processingId: String,
        maxPolls: Long,
        delayMs: Long
    ): DisposableSingleObserver<ActivityProcessingResult> {
        return ProcessingCallback(maxPolls, this, delayMs, processingId)
    }

    fun loadAchievements() {
        val currentAchievements: MutableList<ActivityAchievement>? =
            this.achievementList.getValue()
        // A null or empty list triggers a fetch; anything already loaded is re-emitted from memory
        // instead.
        if ((currentAchievements != null && currentAchievements.isEmpty()) || (this.achievementList.getValue() == null)) {
            this.repository.observeAchievements(
                object : DisposableSingleObserver<List<ActivityAchievement>>() {
                    override fun onSuccess(activityAchievementList: List<ActivityAchievement>) {
                        val seenIds: MutableList<Int> =
                            UserPreferences.getInstance()
                                .getCelebrationAchievementIds()
                        // For example, fetched ids 1, 2 and 3 with stored ids [2] publish
                        // achievements 1 and 3.
                        val filteredResponse: MutableList<ActivityAchievement> =
                            activityAchievementList
                                .filter { achievement ->
                                    !seenIds.contains(achievement.id)
                                }
                                .toMutableList()
                        val list: MutableList<ActivityAchievement>? = achievementList.getValue()
                        // The old list is emptied in place, so an observer still holding that list
                        // object sees it empty once the new list replaces it.
                        list?.clear()
                        achievementList.setValue(filteredResponse)

                        AppLogger.logVerbose(
                            TAG,
                            "getActivityAchievementList() succeeded, size: " + filteredResponse.size
                        )
                    }

                    override fun onError(error: Throwable) {
                        val list: MutableList<ActivityAchievement>? = achievementList.getValue()
                        // Empties the held list without calling setValue, so observers are not
                        // notified, but the next loadAchievements call finds it empty and fetches
                        // again.
                        list?.clear()

                        AppLogger.logDebug(
                            TAG,
                            "getActivityAchievementList() failed, error message:\n " + error.message
                        )
                    }
                })
        } else {
            achievementList.setValue(achievementList.getValue()) // Re-emit the current value
        }
    }

    fun pollProcessingResult(
        processingId: String,
        maxPolls: Long,
        delayMs: Long
    ) {
        repository.observeProcessing(
            processingId,
            createProcessingCallback(processingId, maxPolls, delayMs)
        )
    }

    fun getAchievementList(): LiveData<MutableList<ActivityAchievement>> {
        return this.achievementList
    }

    fun getProcessingResult(): LiveData<ActivityProcessingResult> {
        return this.processingResult
    }

    fun getPollCount(): Int {
        return this.pollCount
    }

    fun refreshAchievementList() {
        val currentAchievements: MutableList<ActivityAchievement>? =
            this.achievementList.getValue()
        if (currentAchievements != null) {
            val firstAchievement: ActivityAchievement? = currentAchievements.firstOrNull()
        }
        achievementList.setValue(achievementList.getValue())
    }

    fun setPollCount(pollCount: Int) {
        this.pollCount = pollCount
    }

    class ProcessingCallback(
        private val maxPolls: Long,
        private val viewModel: AchievementViewModel,
        private val delayMs: Long,
        private val processingId: String
    ) : DisposableSingleObserver<ActivityProcessingResult>() {
        override fun onSuccess(response: ActivityProcessingResult) {
            handleResponse(response)
        }

        fun handleResponse(response: ActivityProcessingResult) {
            if (response.status == "uploaded") {
                // With maxPolls 3 and "uploaded" every time, count 1 becomes 2 and polls again,
                // and 2 becomes 3 and polls again. Then 3 > 3 fails, so three requests are made
                // and the chain stops without publishing.
                if (this.maxPolls > this.viewModel.getPollCount()) {
                    this.viewModel.setPollCount(this.viewModel.getPollCount() + 1)
                    // The rescheduled call passes the same id, limit and delay, so the whole chain
                    // keeps the limits it started with.
                    UiHandler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                viewModel.pollProcessingResult(processingId, maxPolls, delayMs)
                            }
                        },
                        this.delayMs
                    )
                }
            } else {
                // Any status other than "uploaded" is final and goes to the private
                // processingResult, which is reachable here because the callback is nested in the
                // view model.
                this.viewModel.processingResult.setValue(response)
            }
        }

        override fun onError(error: Throwable) {
            // Sets the counter to 0, below its starting 1, and publishes nothing, so observers of
            // processingResult get no signal from a failed request.
            this.viewModel.setPollCount(0)
            AppLogger.logDebug(
                TAG,
                "getActivityProcessingResult() failed, error message:\n " + error.message
            )
        }
    }

    companion object {
        val TAG = AchievementViewModel::class.java.simpleName
    }
}
