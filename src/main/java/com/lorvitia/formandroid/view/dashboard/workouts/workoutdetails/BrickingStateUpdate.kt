package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

class BrickingStateUpdate(private val visible: Boolean, private val f: WorkoutDetailsFragment, private val pos: Int,
						  private val running: Boolean): Function0<Unit> {
	override fun invoke() {
		// The banner shows only when visible is true, the workout is not a sample unless the user
		// is subscribed, and no gift is awaiting activation.
		val isBrickingVisible =
			visible && (!f.workoutDetails.isSample ||
				f.subscriptionInfo.isSubscribed) &&
				!f.subscriptionInfo.isGiftNotActivated
		f.updateBrickingBanner(pos, running, isBrickingVisible)
	}
}
