/*
 * Shows a full-screen animated loading screen whose text and completion depend on a key passed to
 * newInstance, and blocks back navigation until it finishes. The hosting activity must implement
 * LoadingScreenFragmentInteractor, or attaching throws. onCreate reads the key and installs the
 * back-press callback, and onCreateView supplies a ComposeView. onViewCreated fills that view,
 * then either schedules a timed finish or, for goggle activation, observes the activation view
 * model. Every finish path turns the back callback off before calling the host, so back presses
 * reach the host again once it takes over.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.base.Presenter
import app.connections.ActivationViewModel
import app.connections.HomeViewModel
import app.resources.StringResourceIds
import app.bluetooth2.BleDeviceManager
import ui.UiHandler
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences

open class LoadingScreenFragment : BaseFragment() {

    companion object {
        val TAG: String = LoadingScreenFragment::class.java.simpleName

        fun getInitialTag(): String = TAG
        private const val ARG_LOADING_SCREEN_KEY = "loadingScreenKey"

        /**
         * The key is stored in the arguments bundle, so it survives fragment recreation; onCreate
         * copies it back into loadingScreenKey.
         */
        fun newInstance(targetLoadingScreenKey: String): Fragment {
            val fragment = LoadingScreenFragment()
            val args = Bundle()
            args.putString(ARG_LOADING_SCREEN_KEY, targetLoadingScreenKey)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Callbacks the host activity implements; onLoadingComplete receives result keys such as
     * accountCreated, profileComplete and gogglesActivationFailed.
     */
    interface LoadingScreenFragmentInteractor {
        // Generic loading completion
        fun onLoadingComplete(loadingScreenKey: String)
        // Specific completion callbacks
        fun onSignInFinished()
        fun onPrepareFinished()
        fun onGogglesActivated()
        /**
         * Takes the follow-up action instead of a result, so the host decides when, or whether,
         * the failure completion runs.
         */
        fun runOnGogglesFailure(action: () -> Unit)
    }

    /**
     * Empty when no argument was supplied; an empty or unknown key has no entry in the title map
     * built in onViewCreated.
     */
    var loadingScreenKey: String = ""
    private lateinit var loadingScreenFragmentInteractor: LoadingScreenFragmentInteractor
    /**
     * Both view models are scoped to this fragment by viewModels(), not shared with the activity.
     */
    private val subscriptionViewModel: ActivationViewModel by viewModels()
    private val profileViewModel: HomeViewModel by viewModels()
    private lateinit var composeView: ComposeView

    // Prevent back navigation during loading
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing - disable back during loading
        }
    }

    override fun initPresenter() {}

    override fun getLifecycleHelper(): Presenter? = null

    /**
     * The host is found only through the attaching context; attaching to an activity without the
     * interface fails at once with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingScreenFragmentInteractor) {
            loadingScreenFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement LoadingScreenFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingScreenKey = arguments?.getString(ARG_LOADING_SCREEN_KEY) ?: ""
        // Added with this fragment as its lifecycle owner, so the callback takes back presses
        // only while this screen is started and goes with it. Each completion path also turns it
        // off so back navigation reaches the host again.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is made for each view, so composeView always matches the current view;
        // onViewCreated depends on this having run first.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set initial loading content
        composeView.setContent {
            // Each branch yields a one-entry map from a title to its subtitles. For an empty or
            // unknown key the map is empty, and keys.first() below throws NoSuchElementException,
            // so only these six keys can be shown.
            val titleSubtitleList = when (loadingScreenKey) {
                "signIn" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_signIn_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_signIn_subtitle)
                    )
                )

                "prepareExperience" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_preparingExperience_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_preparingExperience_subtitleRecommendations),
                        AppResources.getString(StringResourceIds.loadingScreen_preparingExperience_subtitleCheckList)
                    )
                )

                "createAccount" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_creatingAccount_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_creatingAccount_subtitle)
                    )
                )

                "goggleSync" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_goggleSyncing_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_goggleSyncing_subtitle)
                    )
                )

                "activateGoggles" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleCalvoZo),
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleSwimStraight),
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleInGoggleWorkouts),
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleTrainingPlans),
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleZenlaTo),
                        AppResources.getString(StringResourceIds.loadingScreen_activatingGoggles_subtitleTrainingPeaks)
                    )
                )

                "createProfile" -> mapOf(
                    AppResources.getString(StringResourceIds.loadingScreen_creatingProfile_title) to listOf(
                        AppResources.getString(StringResourceIds.loadingScreen_creatingProfile_subtitle)
                    )
                )
                else -> emptyMap()
            }
            // The title is the map's single key and the subtitles are its value; prepareExperience
            // passes two subtitles and activateGoggles six.
            AnimatedLoadingScreen(
                title = titleSubtitleList.keys.first(),
                subtitles = titleSubtitleList[titleSubtitleList.keys.first()] ?: emptyList()
            )
        }

        // Only activateGoggles waits on real results. signIn, createAccount and createProfile
        // complete after 2 s, and prepareExperience after 4 s, provided this view still exists.
        when (loadingScreenKey) {
            "signIn" -> {
                // Finish sign-in after a delay
                UiHandler().postDelayed({
                    // The lambda captured the view passed to onViewCreated. If the fragment's view
                    // was destroyed, this.view is null; if it was recreated, it is a different
                    // object. Either way the old callback does nothing, and a recreated view posts
                    // its own timer from its own onViewCreated.
                    if (this.view === view) finishSignIn()
                }, 2000) // 2 seconds
            }

            "prepareExperience" -> {
                // Finish preparing experience after a delay
                UiHandler().postDelayed({
                    if (this.view === view) finishPrepareExperience()
                }, 4000) // 4 seconds
            }

            "createAccount" -> {
                // Finish account creation after a delay
                UiHandler().postDelayed({
                    if (this.view === view) finishCreateAccount()
                }, 2000) // 2 seconds
            }

            "activateGoggles" -> {
                // Only a response with isSubscribed true finishes activation; false or null leaves
                // the screen waiting for a later value or for the failure flag.
                subscriptionViewModel.getSubscriptionState()
                    .observe(viewLifecycleOwner, Observer { subscriptionResponse: SubscriptionResponse? ->
                        if (subscriptionResponse?.isSubscribed == true) {
                            BleDeviceManager.getInstance()?.syncIfIdle()
                            backPressCallback.isEnabled = false
                            loadingScreenFragmentInteractor.onGogglesActivated()
                        }
                    })
                // Only an explicit true counts as failure; false or null is ignored. The device
                // sync and back unlock happen before the host is handed the completion action.
                subscriptionViewModel.getActivationFailed()
                    .observe(viewLifecycleOwner, Observer { failed: Boolean? ->
                        if (true == failed) {
                            BleDeviceManager.getInstance()?.syncIfIdle()
                            backPressCallback.isEnabled = false
                            loadingScreenFragmentInteractor.runOnGogglesFailure {
                                loadingScreenFragmentInteractor.onLoadingComplete("gogglesActivationFailed")
                            }
                        }
                    })
                // Called after both observers are attached; they are tied to viewLifecycleOwner,
                // so they stop receiving results once the view is destroyed.
                subscriptionViewModel.fetchSubscription()
            }

            "createProfile" -> {
                // Finish profile creation after a delay
                UiHandler().postDelayed({
                    if (this.view === view) finishProfileSetup()
                }, 2000) // 2 seconds
            }
        }
    }

    /**
     * Handle loading completion for sign in
     */
    private fun finishSignIn() {
        // Re-enable back press before completing
        backPressCallback.isEnabled = false

        // Complete the loading and notify interactor
        loadingScreenFragmentInteractor.onSignInFinished()
    }

    /**
     * Replaces the home tab checklist with a default-constructed one before the host is told the
     * account exists.
     */
    private fun finishCreateAccount() {
        profileViewModel.updateHomeTabCheckList(HomeTabCheckList())
        // Re-enable back press before completing
        backPressCallback.isEnabled = false

        // Complete the loading and notify interactor
        loadingScreenFragmentInteractor.onLoadingComplete("accountCreated")
    }

    /**
     * The seen flag is written before the host is notified of profileComplete.
     */
    private fun finishProfileSetup() {
        UserPreferences.getInstance().putBoolean("userSeenExternalService", true)

        // Re-enable back press before completing
        backPressCallback.isEnabled = false

        // Complete the loading and notify interactor
        loadingScreenFragmentInteractor.onLoadingComplete("profileComplete")
    }

    /**
     * Handle loading completion for prepare experience
     */
    private fun finishPrepareExperience() {
        // Re-enable back press before completing
        backPressCallback.isEnabled = false

        // Complete the loading and notify interactor
        loadingScreenFragmentInteractor.onPrepareFinished()
    }
}
