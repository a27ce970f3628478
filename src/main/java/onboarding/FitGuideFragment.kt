/*
 * Shows a fit-guide screen that is configured once the activity-scoped HomeViewModel publishes a
 * URL through dismissSignal, while another observer keeps the latest checklist from
 * tutorialContent2. The secondary button works in two stages. Its first tap opens the URL and
 * turns it into a continue button. Its second tap marks the guide reviewed, lifts the back-press
 * block, and either calls the host's script or goes back, depending on isFromOnboarding.
 */
package onboarding

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.ProfileEditFragmentDefaults
import app.bluetooth2.BleDeviceManager
import app.connections.HomeViewModel
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.FitGuideBinding
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils

/**
 * FitGuide fragment UI wrapper.
 */
class FitGuideFragment : ProfileEditFragmentDefaults() {

    /** Interactor to communicate with parent activities. */
    private lateinit var fragmentInteractor: FitGuideFragmentInteractor

    /** Binding object for the fragment. */
    private lateinit var binding: FitGuideBinding

    /** Implements handlers for back button override behavior. */
    private val backCallback = FitGuideBackCallback()

    /** ViewModel holding home tab checklist items. */
    private val viewModel: HomeViewModel by activityViewModels()

    /** Current checklist items. */
    private var checklist: HomeTabCheckList = HomeTabCheckList()

    /** Indicates if we came from onboarding. */
    private var isFromOnboarding = false

    /**
     * Interface for interactions with parent activity.
     */
    interface FitGuideFragmentInteractor {
        fun callJsFunction(script: String)
    }

    /**
     * Implements behaviour for when back button is pressed.
     */
    private class FitGuideBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // NOP
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FitGuideFragmentInteractor; any other host fails here
        // with a RuntimeException on attach.
        if (context is FitGuideFragmentInteractor) {
            fragmentInteractor = context
        } else {
            throw RuntimeException("$context must implement FitGuideFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key leaves isFromOnboarding false.
        arguments?.let {
            isFromOnboarding = it.getBoolean("isFromOnboarding", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FitGuideBinding.inflate(inflater, container, false)
        // Override back button behavior
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The stored checklist is replaced on every emission; the non-null assertion makes a null
        // emission throw.
        viewModel.tutorialContent2.observe(viewLifecycleOwner) { it ->
            checklist = it!!
        }

        // A null URL leaves the view untouched; each non-null URL reloads the image and rebinds
        // both button listeners.
        viewModel.dismissSignal.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                val bleManager = BleDeviceManager.getInstance()
                // For example, a null manager, or one whose isNemo() is false, selects the dory
                // image.
                val imageId = if (bleManager != null && bleManager.isNemo()) {
                    DrawableIds.fit_guide_nemo
                } else {
                    DrawableIds.fit_guide_dory
                }
                GlideUtils.getGlide(this)
                    .load(imageId)
                    .into(binding.image)
                with(binding) {
                    buttonFitGuidePrimaryCTA.setOnClickListener {
                        openUriWithCallback(Uri.parse(url))
                        AnalyticsTracker.logLinkOpened(true, "goggle_fit", buttonFitGuidePrimaryCTA.text.toString())
                    }
                    buttonFitGuideSecondaryCTA.setOnClickListener {
                        openUriWithCallback(Uri.parse(url))
                        AnalyticsTracker.logLinkOpened(true, "goggle_fit", buttonFitGuideSecondaryCTA.text.toString())
                        // After the first tap the secondary button shows the continue label, and
                        // its listener is replaced by the one below, so a second tap finishes the
                        // guide instead of reopening the URL.
                        showView(buttonFitGuidePrimaryCTA)
                        buttonFitGuideSecondaryCTA.text = AppResources.getString(StringResourceIds.generic_continue)
                        buttonFitGuideSecondaryCTA.setOnClickListener {
                            // The flag is written and saved only the first time, so later visits
                            // do not send an unchanged checklist back to the view model.
                            if (!checklist.hasReviewedFitGuide) {
                                checklist.hasReviewedFitGuide = true
                                viewModel.updateHomeTabCheckList(checklist)
                            }
                            // The back block is lifted before leaving, so later back presses reach
                            // the dispatcher's other handlers again.
                            backCallback.isEnabled = false
                            backCallback.remove()
                            if (isFromOnboarding) {
                                fragmentInteractor.callJsFunction("prepareExperience")
                            } else {
                                goBack()
                            }
                            // The label logged here is already the continue text set on the first
                            // tap.
                            AnalyticsTracker.logContinueClicked(true, "goggle_fit", buttonFitGuideSecondaryCTA.text.toString())
                        }
                    }
                }
            }
        }

        AnalyticsTracker.logScreenViewed(true, "goggle_fit")
        // Loading is requested only after both observers are registered.
        viewModel.loadHomeTabCheckList()
        viewModel.loadFitGuideUrl()
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is scoped to the activity and outlives this fragment, so the fragment
        // clears the dismiss signal when it is destroyed.
        viewModel.clearDismissSignal()
    }

    companion object {
        // MARK: Constants
        val TAG = FitGuideFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The flag is stored in the arguments bundle, which onCreate reads, so it survives the
         * framework recreating the fragment.
         */
        fun newInstance(isFromOnboarding: Boolean): Fragment {
            val fragment = FitGuideFragment()
            val args = Bundle()
            args.putBoolean("isFromOnboarding", isFromOnboarding)
            fragment.arguments = args
            return fragment
        }
    }
}
