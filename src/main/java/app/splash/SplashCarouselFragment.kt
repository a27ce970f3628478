/*
 * Hosts the onboarding splash carousel: four fixed slides, two videos from app assets and two
 * drawable images, shown in a ViewPager with a tab indicator and two call-to-action buttons.
 * onAttach requires the hosting context to implement SplashCarouselFragmentInteractor. Each button
 * forwards to that host and then logs an analytics event with the current slide's title. Fragment
 * lifecycle events are passed to the pager adapter. A page-change listener keeps currentPosition
 * up to date, and it loads and starts video when the pager reaches a new position that has a video
 * view.
 */
package app.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.auth.profile.FragmentInteractor
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.pager.CarouselPagerAdapter
import app.resources.DrawableIds
import app.ui.binding.SplashCarouselBinding
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MarginUtils
import com.google.android.exoplayer2.ui.StyledPlayerView

class SplashCarouselFragment : ProfileEditFragmentDefaults(), CarouselCallbacks, CarouselActionListener {

    interface SplashCarouselFragmentInteractor : FragmentInteractor {
        fun onPrimaryClick()

        fun onSecondaryClick()
    }

    /**
     * Keeps the second button's bottom margin equal to the indicator height the carousel reports.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(binding.secondCtaButton, indicatorHeight)
    }

    companion object {
        fun getTag() = TAG

        private val TAG = SplashCarouselFragment::class.java.simpleName

        fun newInstance() = SplashCarouselFragment()
    }

    /**
     * Set in onAttach, which throws if the host lacks the interface, so later calls can rely on it
     * being assigned.
     */
    private lateinit var splashCarouselFragmentInteractor: SplashCarouselFragmentInteractor

    private lateinit var binding: SplashCarouselBinding

    private var carousels: List<Carousel> = emptyList()

    /**
     * Index of the slide last reported by onPageScrolled. Analytics reads
     * carousels[currentPosition], so it must stay within the four slides, 0 to 3.
     */
    private var currentPosition = 0

    /**
     * Stays null until setupCarousel runs in onCreateView; lifecycle forwarding does nothing while
     * it is null.
     */
    private var carouselAdapter: CarouselPagerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is SplashCarouselFragmentInteractor) {
            throw RuntimeException("Fragment does not implement SplashCarouselFragmentInteractor")
        }
        splashCarouselFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so the list exists before onCreateView passes it to the adapter. Image
        // slides store their drawable id as text in mediaLink.
        carousels = listOf(
            Carousel(
                mediaType = "video",
                mediaLink = "file:///android_asset/POV_Magic.mp4",
                mediaTitle = "Your Data in the\nBlink of an Eye",
                relatedContentPreviewURL = "",
            ),
            Carousel(
                mediaType = "image",
                mediaLink = DrawableIds.bg_track_analyze_swims.toString(),
                mediaTitle = "Track & Analyze your swims",
                relatedContentPreviewURL = "",
            ),
            Carousel(
                mediaType = "video",
                mediaLink = "file:///android_asset/CalvoZo.mp4",
                mediaTitle = "CalvoZo™ \n" + "Your Digital Coach",
                relatedContentPreviewURL = "",
            ),
            Carousel(
                mediaType = "image",
                mediaLink = DrawableIds.bg_swim_striaght.toString(),
                mediaTitle = "SwimStraight™\n" + "Get There Faster",
                relatedContentPreviewURL = "",
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SplashCarouselBinding.inflate(inflater, container, false)
        val rootView = binding.root

        setupCarousel()

        // ctaButton is wired to the secondary action and secondCtaButton to the primary one.
        binding.ctaButton.setOnClickListener {
            onSecondaryButtonClick(it)
        }

        binding.secondCtaButton.setOnClickListener {
            onPrimaryButtonClick(it)
        }

        return rootView
    }

    /**
     * Notifies the host first, then logs the button's label together with the current slide's
     * title.
     */
    private fun onPrimaryButtonClick(view: View?) {
        splashCarouselFragmentInteractor.onPrimaryClick()
        AnalyticsTracker.trackSecondaryCarouselCta(
            "form_preview_carousel",
            binding.secondCtaButton.text.toString(),
            carousels[currentPosition].mediaTitle,
        )
    }

    private fun onSecondaryButtonClick(view: View?) {
        splashCarouselFragmentInteractor.onSecondaryClick()
        AnalyticsTracker.trackCarouselCta(
            "form_preview_carousel",
            binding.ctaButton.text.toString(),
            carousels[currentPosition].mediaTitle,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        splashCarouselFragmentInteractor.onFragmentViewDestroyed(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        // Logs the slide at currentPosition each time the fragment starts, under a different
        // screen name than the one the scroll listener uses.
        AnalyticsTracker.trackOnboardingCarouselScreen(
            "create_account",
            currentPosition,
            carousels[currentPosition].mediaTitle,
        )
    }

    override fun onStop() {
        super.onStop()
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Forwards start, resume, pause and stop to the adapter so it can react to the fragment's
     * lifecycle.
     */
    private fun dispatchLifecycleEvent(state: Lifecycle.Event) {
        carouselAdapter?.handleLifecycleEvent(state)
    }

    private fun setupCarousel() {
        // A new adapter is made on each onCreateView, and it replaces the one that lifecycle
        // events are forwarded to.
        carouselAdapter = CarouselPagerAdapter(
            carousels,
            null,
            false,
            false,
            false,
            true,
            null,
            null,
            true,
        )

        binding.splashPager.adapter = carouselAdapter
        // The true argument lets the tab indicator refresh itself when the pager adapter's data
        // changes.
        binding.splashTab.setupWithViewPager(binding.splashPager, true)

        binding.splashPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled fires many times during a drag, with position as the left-most
                // visible page. The currentPosition check makes the video work run once per new
                // position.
                val adapter = carouselAdapter ?: return

                // Positions with no entry in videoViewsByPosition skip the video block but still
                // update currentPosition.
                val viewAtPreviousPosition = adapter.videoViewsByPosition[position]
                if (viewAtPreviousPosition != null &&
                    currentPosition != position
                ) {
                    // Example: when a swipe from slide 0 settles on slide 1, position 1 differs
                    // from currentPosition 0. Slide 1 is logged, its video is loaded and started,
                    // and currentPosition becomes 1, so later callbacks with position 1 skip this
                    // block.
                    AnalyticsTracker.trackOnboardingCarouselScreen(
                        "form_preview_carousel",
                        position,
                        carousels[position].mediaTitle,
                    )
                    adapter.loadVideo(
                        viewAtPreviousPosition as StyledPlayerView,
                        carousels[position].mediaLink,
                        continuousPlayback = false,
                    )
                    adapter.startVideo()
                    viewAtPreviousPosition?.onResume()
                }
                // Updated on every scroll callback, so the button analytics always read the page
                // the pager last reported.
                currentPosition = position
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
