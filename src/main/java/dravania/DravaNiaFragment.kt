/*
 * Hosts a five-page pager that the user cannot swipe: steps, orientation guide, QuavoRo,
 * simulation steps and done. Pages change only through callbacks from the child fragments and
 * through back presses. The host activity must implement DravaNiaFragmentInteractor and receives
 * the final logScreen and finishSimulation calls. Arguments built by newInstance decide whether to
 * open straight on the done page and which pairing step is reported. The presenter starts the
 * device simulation the first time page 3 is selected. onSimulationDone reports the chosen side
 * and whether the device orientation changed while the fragment existed.
 */
package dravania

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.Presenter
import app.pager.SectionPagerAdapter
import app.ui.binding.DravaNiaBinding
import app.quavoro.QuavoRoFragment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import app.bluetooth2.BleDeviceManager
import pairing.WatchPairingFragment
import pairingcomplete.PairingCompleteFragment
import melratia.DravaNiaStepsFragment
import melratia.DravaNiaOrientationGuideFragment
import melratia.DravaNiaSimulationStepsFragment
import melratia.DravaNiaDoneFragment

class DravaNiaFragment : BaseFragment(),
    DravaNiaView,
    CarouselCallbacks,
    BaseFragment.BackPressListener,
    DravaNiaStepsFragment.DravaNiaStepsFragmentInteractor,
    DravaNiaOrientationGuideFragment.DravaNiaOrientationGuideFragmentInteractor,
    DravaNiaSimulationStepsFragment.DravaNiaSimulationStepsFragmentInteractor,
    DravaNiaDoneFragment.DravaNiaDoneFragmentInteractor {

    companion object {

        val TAG: String = DravaNiaFragment::class.java.simpleName

        /**
         * These keys must match the ones read back in onCreate.
         */
        fun newInstance(skipSimulation: Boolean, firstPairingStep: Int): Fragment {
            val args = Bundle().apply {
                putBoolean("skipSimulation", skipSimulation)
                putInt("firstPairingStep", firstPairingStep)
            }
            val fragment = DravaNiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //region member variables

    private lateinit var interactor: DravaNiaFragmentInteractor
    private lateinit var presenter: DravaNiaPresenterContract
    private lateinit var binding: DravaNiaBinding
    /**
     * Captured once, when the fragment is constructed, so that onSimulationDone can compare it
     * with the orientation at finish time. It is null when there is no manager, device or device
     * info.
     */
    private val orientation =
        BleDeviceManager.getInstance()?.device?.deviceInfo?.orientation

    private var skipSimulation = false
    private var firstPairingStep = 0

    private var adapter: SectionPagerAdapter? = null

    /**
     * Guards against starting the simulation twice. Its negation is also reported to analytics, so
     * it stays false when the done page is reached directly.
     */
    private var simulationShown = false
    /**
     * Set by onSideSelected and mapped to an analytics index in onSimulationDone.
     */
    private var breathingPref: String? = null

    private lateinit var simulationViewPager: ViewPager2
    private lateinit var backButton: ImageView

    //endregion

    //region Activity Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other context fails fast with a RuntimeException.
        if (context is DravaNiaFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement DravaNiaFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider adds no items and returns false, and it is only active while this fragment
        // is resumed.
        requireActivity().addMenuProvider(DravaNiaMenuProvider(), this, Lifecycle.State.RESUMED)
        // Missing arguments fall back to no skip and step 0.
        skipSimulation = arguments?.getBoolean("skipSimulation") ?: false
        firstPairingStep = arguments?.getInt("firstPairingStep") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DravaNiaBinding.inflate(inflater, container, false)
        simulationViewPager = binding.pagerDravaNia
        backButton = binding.imageDravaNiaBack
        backButton.setOnClickListener { onBackButtonClick(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragments = mutableListOf(
            DravaNiaStepsFragment.newInstance(),
            DravaNiaOrientationGuideFragment.newInstance(),
            QuavoRoFragment.createInstance(),
            DravaNiaSimulationStepsFragment.newInstance(),
            DravaNiaDoneFragment.newInstance()
        )
        adapter = SectionPagerAdapter(childFragmentManager, lifecycle, fragments)
        simulationViewPager.adapter = this.adapter

        // A limit equal to the page count keeps every child page created while it is off screen.
        simulationViewPager.offscreenPageLimit = fragments.size
        // Swiping is disabled, so every page change comes from a setCurrentItem call in this
        // class.
        simulationViewPager.isUserInputEnabled = false
        // Every page is set to alpha 0 and then animated to 1 over 100 ms, whatever its position.
        simulationViewPager.setPageTransformer { view, position -> transformPage(view, position) }
        simulationViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The back button is hidden on the QuavoRo page (2) and on the done page (4).
                backButton.visibility = when (position) {
                    2, 4 -> View.GONE
                    else -> View.VISIBLE
                }
                when (position) {
                    // Each time the orientation guide is selected, it refreshes its screen and the
                    // item is rebound.
                    1 -> {
                        adapter?.let {
                            (it.fragments[position] as? DravaNiaOrientationGuideFragment)?.updateScreen()
                            it.notifyItemChanged(position)
                        }
                    }
                    3 -> {
                        // Later returns to page 3 do not restart the simulation. The Boolean
                        // returned by startSimulation is ignored.
                        if (!simulationShown) {
                            presenter.startSimulation()
                            simulationShown = true
                        }
                    }
                }
            }
        })

        // Skipping jumps to the done page without passing page 3, so simulationShown remains
        // false.
        if (skipSimulation) {
            simulationViewPager.setCurrentItem(4, true)
        }

        updateBackButton()
    }

    //endregion

    //region initializations
    override fun createPresenter() {
        presenter = DravaNiaPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return presenter
    }
    //endregion

    //region DravaNiaInteractor impl

    override fun onSideSelected(breathingPref: String) {
        (adapter?.fragments?.get(1) as? DravaNiaOrientationGuideFragment)?.setBreathingPref(
            breathingPref
        )
        // The side is handed to the orientation guide before moving to page 1, where
        // onPageSelected refreshes that guide.
        showSecondPage()
        this.breathingPref = breathingPref
    }

    override fun onSwitchNowClicked() {
        showThirdPage()
    }

    override fun onSimulationStepsFinished() {
        showSimulationDone()
    }

    override fun onNextClicked() {
        // Arriving on page 3 triggers the one-time simulation start in onPageSelected.
        simulationViewPager.setCurrentItem(3, true)
    }

    override fun onSimulationDone() {
        interactor.logScreen(PairingCompleteFragment.TAG)
        var positionPref: Int? = null
        // Maps "leftSide" to 0, "rightSide" to 1 and "bilateral" to 2. Null, which is the case
        // when no side was chosen, or any other value leaves positionPref null.
        when (breathingPref) {
            "leftSide" -> positionPref = 0
            "rightSide" -> positionPref = 1
            "bilateral" -> positionPref = 2
        }
        // Without a position, the shorter analytics call is used and no flipped value is sent.
        if (positionPref == null) {
            AnalyticsTracker.DEFAULT.trackPairedSuccess(!simulationShown, firstPairingStep)
        } else {
            val deviceOrientation =
                BleDeviceManager.getInstance()?.device?.deviceInfo?.orientation
            // True whenever the two orientations differ, including one being null and the other
            // not. For example, with "rightSide" and an unchanged orientation, the call reports
            // position 1 with flipped set to false.
            val flipped = orientation != deviceOrientation
            AnalyticsTracker.DEFAULT.trackPairedSuccess(
                !simulationShown,
                firstPairingStep,
                positionPref,
                flipped
            )
        }

        // Runs after analytics, so the success event is recorded before the host finishes the
        // flow.
        interactor.finishSimulation()
    }

    private fun showFirstPage() {
        simulationViewPager.setCurrentItem(0, true)
    }

    private fun showSecondPage() {
        simulationViewPager.setCurrentItem(1, true)
    }

    private fun showThirdPage() {
        simulationViewPager.setCurrentItem(2, true)
    }

    private fun showSimulationDone() {
        simulationViewPager.setCurrentItem(4, true)
    }

    private fun transformPage(view: View, position: Float) {
        view.alpha = 0F
        view.visibility = View.VISIBLE
        view.animate().alpha(1F).duration = 100L
    }

    private fun onBackButtonClick(view: View) {
        onBackClicked()
    }

    private fun onBackClicked() {
        // The on-screen back button goes through BaseFragment's goBack() instead of calling
        // consumeBackPress directly.
        goBack()
    }

    override fun consumeBackPress(): Boolean {
        // Page 3 goes back to page 1, skipping the QuavoRo page. Page 4 finishes the flow through
        // onSimulationDone. Page 0 only logs the pairing screen.
        when(simulationViewPager.currentItem) {
            0 -> interactor.logScreen(WatchPairingFragment.TAG)
            1 -> showFirstPage()
            2 -> showSecondPage()
            3 -> showSecondPage()
            4 -> onSimulationDone()
        }
        // Returns false for every page.
        return false
    }


    //endregion

    //region Helper Methods

    fun updateBackButton() {
        // Places the back button 16 dp below the status bar height.
        setViewTopMarginWithStatusBar(
            backButton,
            DensityUtils.dpToPx(16f),
            statusBarHeight
        )
    }

    //endregion

    //region Inner Classes

    class DravaNiaMenuProvider : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            //no menu here!
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            //let the next provider handle it
            return false
        }
    }

    /**
     * The host activity must implement this interface, and it also serves as a DashboardNavigator.
     */
    interface DravaNiaFragmentInteractor : DashboardNavigator {
        fun finishSimulation()

        fun logScreen(tag: String)
    }

    //endregion

}
