/*
 * Shows a rating screen for one user plan, built on the shared rating fragment. The plan reaches
 * the fragment as JSON in its arguments: newInstance writes it, onCreate reads it back, and
 * onViewCreated fills the plan card from it, so the card relies on onCreate having run first.
 * Submitting and skipping go through the presenter, keyed by the plan's userPlanId.
 */
package com.lorvitia.formandroid.view.dashboard.plans.planrating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources.StringResourceIds
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import rating.RatingFragment
import rating.RatingPresenter

class PlanRatingFragment : RatingFragment() {

    private lateinit var userPlanDetails: UserPlanDetails

    override fun onDismissed() {
        ratingPresenter = RatingPresenter(this)
        super.onDismissed()
    }

    override fun onSubmitRating() {
        // An empty rating closes the screen without sending anything. Otherwise the overall
        // rating, difficulty rating and review text go to the presenter.
        if (isRatingEmpty()) {
            dismissRating()
        } else {
            ratingPresenter.submitPlanRating(userPlanDetails.userPlanId, getOverallRating(), getDifficultyRating(), getReviewText())
            hideKeyboard(binding.ratingLayout)
        }
    }

    /**
     * Always returns true, so this fragment consumes the back press. A skip is sent only when the
     * presenter is ready, but the keyboard is hidden either way.
     */
    override fun consumeBackPress(): Boolean {
        if (isPresenterReady()) {
            ratingPresenter.skipPlanRating(userPlanDetails.userPlanId)
        }
        hideKeyboard(binding.ratingLayout)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // JSON that fails to parse falls back to a default UserPlanDetails instead of failing.
        arguments?.getString("userPlanObject")?.also { json ->
            userPlanDetails = JsonHelper().deserializeOrNull(json, object : TypeToken<UserPlanDetails>() {}.type) ?: UserPlanDetails()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = AppResources.getString(StringResourceIds.planRating_title)

        // Plan summary card
        val graphBinding = binding.planCard
        graphBinding.titleText.text = userPlanDetails.name
        // Only the first category is shown, and an empty list yields null.
        graphBinding.categoryLabel.text = userPlanDetails.categories.firstOrNull()
        graphBinding.durationText.text = AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_totalWeeks, userPlanDetails.numberOfWeeks)
        Glide.with(getInitializedContext()).load(userPlanDetails.photo).into(graphBinding.graphImage)

        graphBinding.root.visibility = View.VISIBLE
        // Clearing exitTransition before handing the plan to the interactor makes this fragment
        // leave without its exit animation.
        graphBinding.root.setOnClickListener { view ->
            exitTransition = null
            ratingInteractor.onPlanSelected(userPlanDetails)
        }
    }

    companion object {
        val TAG = PlanRatingFragment::class.java.simpleName

        fun newInstance(userPlanDetails: UserPlanDetails): Fragment = PlanRatingFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one onCreate reads.
                putString("userPlanObject", JsonHelper().serialize(userPlanDetails))
            }
        }
    }
}
