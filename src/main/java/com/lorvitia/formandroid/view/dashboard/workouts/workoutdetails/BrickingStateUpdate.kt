/*
 * Decides whether a workout's bricking banner shows and hands that to the fragment, reading the
 * fragment's state only when invoked.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

class BrickingStateUpdate(private val visible: Boolean, private val fragment: WorkoutDetailsFragment, private val pos: Int,
						  private val running: Boolean): Function0<Unit> {
	override fun invoke() {
		// Example: a sample workout viewed without a subscription yields false even when visible
		// is true.
		val isBrickingVisible =
			visible && (!fragment.workoutDetails.isSample ||
				fragment.subscriptionInfo.isSubscribed) &&
				!fragment.subscriptionInfo.isGiftNotActivated
		fragment.updateBrickingBanner(pos, running, isBrickingVisible)
	}
}
