/*
 * Pages onboarding content, each page showing a title, a description and either a static image or
 * a Lottie animation. Every bind stores that page's animation view in animationViews by position.
 * This lets playAnimation and stopAnimation control a page's animation from outside the holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.DashboardOnboardingPagerBinding
import com.airbnb.lottie.LottieAnimationView

class OnboardingAdapter constructor(
	private val pages: List<OnboardingPage>
) : RecyclerView.Adapter<ViewHolder>() {

	/**
	 * One slot per page, null until that page is first bound. A recycled view can end up stored
	 * under more than one position.
	 */
	private val animationViews: Array<LottieAnimationView?> = arrayOfNulls<LottieAnimationView>(pages.size)

	override fun getItemCount(): Int = pages.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
		val view = DashboardOnboardingPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return OnboardingViewHolder(view)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, adapterPosition: Int) {
		bindPage(viewHolder as OnboardingViewHolder, adapterPosition)
	}

	private fun bindPage(viewHolder: OnboardingViewHolder, adapterPosition: Int) {
		animationViews[adapterPosition] = viewHolder.bind(pages[adapterPosition])
	}

	fun playAnimation(adapterPosition: Int) {
		// Pages without animationRes, including image-only pages, are not played.
		if (pages[adapterPosition].animationRes != null) {
			animationViews[adapterPosition]?.playAnimation()
		}
	}

	fun stopAnimation(adapterPosition: Int) {
		animationViews[adapterPosition]?.apply {
			// Cancels, then rewinds to the first frame, so the next play starts from the
			// beginning.
			cancelAnimation()
			progress = 0f
		}
	}

	class OnboardingPage(
		val titleRes: Int,
		val descriptionRes: Int,
		val animationRes: Int? = null,
		val imageRes: Int? = null
	)

	class OnboardingViewHolder(binding: DashboardOnboardingPagerBinding) : ViewHolder(binding.root) {

		private val animationView = binding.lottieDashboardOnboarding
		private val titleText = binding.textDashboardPagerTitle
		private val descriptionText = binding.textDashboardPagerDescription

		fun bind(dashboardOnboardingPage: OnboardingPage): LottieAnimationView {
			titleText.setText(dashboardOnboardingPage.titleRes)
			descriptionText.setText(dashboardOnboardingPage.descriptionRes)
			// imageRes wins when both are set. With neither set, the view keeps whatever a
			// recycled holder showed before.
			if (dashboardOnboardingPage.imageRes != null) {
				animationView.setImageResource(dashboardOnboardingPage.imageRes)
			} else if (dashboardOnboardingPage.animationRes != null) {
				animationView.setAnimation(dashboardOnboardingPage.animationRes)
			}
			return animationView
		}
	}
}
