/*
 * Lets the user rate a workout attached to an activity post, building on the form and presenter
 * from RatingFragment. newInstance packs the workout as JSON and the post id into the fragment
 * arguments. onCreate restores the workout, and onDismissed reads the post id and creates the
 * presenter; the submit, back-press, success and view handlers all read these fields. A filled-in
 * rating is submitted through the presenter, an empty one just dismisses the form, and a back
 * press skips the rating and logs whatever was entered.
 */
package com.lorvitia.formandroid.view.dashboard.feed.activitypost.workoutrating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources.StringResourceIds
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import rating.RatingFragment
import rating.RatingPresenter

/**
 * The workout and the post id it rates come only from the arguments that newInstance writes.
 */
class WorkoutRatingFragment : RatingFragment() {

    /**
     * Set in onDismissed and used by the submit, skip and analytics calls. Because it is lateinit,
     * reading it before then throws.
     */
    private lateinit var activityId: String
    /**
     * Restored in onCreate and assigned only when the workoutObject argument exists; otherwise any
     * later read throws.
     */
    private lateinit var workoutDetails: WorkoutDetails

    override fun onDismissed() {
        // Falls back to an empty string when the argument is missing. A new RatingPresenter
        // replaces the previous one each time this runs, and both are set before the superclass
        // handling runs.
        activityId = arguments?.getString("activityPostId") ?: ""
        ratingPresenter = RatingPresenter(this)
        super.onDismissed()
    }

    override fun onSubmitRating() {
        // A non-empty rating is submitted with the overall score, the difficulty score and the
        // review text. An empty one closes the form without any request.
        if (!isRatingEmpty()) {
            ratingPresenter.submitWorkoutRating(userActivityPostId = activityId, overallRating = getOverallRating(),
                    difficultyRating = getDifficultyRating(), comments = getReviewText())
            hideKeyboard(binding.scrollView)
        } else {
            dismissRating()
        }
    }

    override fun onRatingSuccess() {
        super.onRatingSuccess()
        // Logged after the superclass handling, using the workout id from the restored details.
        AnalyticsTracker.trackSwimRatingSuccess(workoutId = workoutDetails.id, activityId = activityId)
    }

    override fun consumeBackPress(): Boolean {
        // The skip is sent only once the presenter reports ready. The keyboard is hidden and the
        // dismissal is logged in every case, with whatever scores and text were entered.
        if (isPresenterReady()) {
            ratingPresenter.skipWorkoutRating(activityId)
        }

        hideKeyboard(binding.scrollView)

        AnalyticsTracker.trackSwimRatingDismissed(
                workoutDetails.id,
                activityId,
                getOverallRating(),
                getDifficultyRating(),
                getReviewText()
        )

        // Returning true marks the back press as handled here.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("workoutObject")?.let {
            // If the JSON cannot be turned back into WorkoutDetails, an empty WorkoutDetails() is
            // used so that the field is still initialised.
            workoutDetails = JsonHelper().deserializeOrNull(it,
                    object : TypeToken<WorkoutDetails>() {}.type) ?: WorkoutDetails()
        }
    }

    companion object {

        val TAG = WorkoutRatingFragment::class.java.simpleName

        fun newInstance(activityId: String, workoutDetails: WorkoutDetails): Fragment {
            // Clears setGroups on the caller's own object before serializing. The groups are left
            // out of the JSON, and the caller's instance loses them as well.
            workoutDetails.setGroups = emptyList()

            return WorkoutRatingFragment().apply {
                arguments = Bundle().apply {
                    putString("workoutObject", JsonHelper().serialize(workoutDetails))
                    putString("activityPostId", activityId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = AppResources.getString(StringResourceIds.workoutRating_title)

        val workoutOverview = binding.workoutCard

        workoutOverview.workoutTitle.text = workoutDetails.name
        workoutOverview.workoutCategory.text = workoutDetails.categoryText
        workoutOverview.workoutDistance.text = workoutDetails.distanceText

        // The image URL is read through safe calls, so missing images or tileImages give Glide a
        // null model.
        Glide.with(initializedContext)
                .load(workoutDetails.images?.tileImages?.v2)
                .into(workoutOverview.graph)

        workoutOverview.root.visibility = View.VISIBLE

        workoutOverview.root.setOnClickListener {
            handleRatingClick(it)
        }
    }

    /**
     * Clicking the workout card passes the restored details to ratingInteractor, after clearing
     * this fragment's exit transition.
     */
    private fun handleRatingClick(view: View) {
        exitTransition = null

        ratingInteractor.onWorkoutSelected(workoutDetails)
    }
}
