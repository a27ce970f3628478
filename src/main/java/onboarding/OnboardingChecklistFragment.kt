/*
 * Shows an onboarding checklist of four steps (account, profile, goggles, first swim) and animates
 * it to match the stage named in the fragment arguments. newInstance stores the stage key in the
 * arguments, and onCreate copies it into the screenKey flow. onViewCreated builds remembered
 * Compose state for each step's text, subtitle, icon and status. A LaunchedEffect keyed on the
 * stage changes that state in timed steps. The continue and sign-out clicks pass control back to
 * the host activity through ChecklistScreenFragmentInteractor and record analytics events.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.connections.HomeViewModel
import app.resources.DrawableIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Checklist screen fragment hosting the dynamic checklist composable.
 */
class OnboardingChecklistFragment : Fragment() {

    /**
     * The host activity must implement these callbacks, because onAttach throws otherwise. Each
     * callback is chosen by the current stage key when the continue or sign-out button is tapped.
     */
    interface ChecklistScreenFragmentInteractor {
        fun onSignInFinished()
        fun onProfileCompleteContinue()
        fun onGogglesActivatedContinue()
        fun onSignOutRequested()
    }

    companion object {

        /**
         * Taken from the class's simple name, and used as the fragment's tag through
         * getInitialTag.
         */
        val TAG = OnboardingChecklistFragment::class.java.simpleName

        fun getInitialTag(): String = TAG

        /**
         * The key is stored under "checklistScreenKey", the same key onCreate reads, so both
         * literals must stay the same. Only "accountCreated", "profileComplete",
         * "gogglesActivated" and "gogglesActivationFailed" start an animation. Any other key
         * leaves the checklist in its starting state, and continue then only logs analytics.
         */
        fun newInstance(checklistTransitionKey: String): Fragment {
            return OnboardingChecklistFragment().apply {
                val args = Bundle()
                args.putString("checklistScreenKey", checklistTransitionKey)
                arguments = args
            }
        }
    }

    /**
     * Holds the current stage key. It is a flow so that collectAsState can feed it into the
     * LaunchedEffect key. It starts empty and gets its value in onCreate.
     */
    private val screenKey = MutableStateFlow("")
    /**
     * Set in onAttach. Any click handler that runs before attach would hit an uninitialized
     * lateinit property.
     */
    private lateinit var checklistScreenFragmentInteractor: ChecklistScreenFragmentInteractor

    /**
     * The pause between animation phases. Each stage runs two of these pauses, so a stage takes
     * about two seconds to settle.
     */
    private val delayMillis = 1000L

    /**
     * Scoped to the activity, so this fragment shares the checklist data and its updates with
     * other fragments in the same activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Starts as a default instance and is replaced whenever tutorialContent emits. The goggles
     * continue path changes whichever instance is current when the button is tapped.
     */
    private var checklist: HomeTabCheckList = HomeTabCheckList()

    /**
     * Reads the subscription from the UserManager singleton on every call, not once. The goggles
     * branch calls it twice.
     */
    private fun requireSubscription(): SubscriptionResponse
            = UserManager.getInstance().subscription

    /**
     * Assigned in onCreateView and filled in onViewCreated, so onCreateView must run first.
     */
    private lateinit var composeView: ComposeView

    /**
     * Fails fast with a RuntimeException if the host context lacks the callback interface, instead
     * of failing later on the first tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is ChecklistScreenFragmentInteractor) {
            throw RuntimeException("Activity does not implement ChecklistScreenFragmentInteractor")
        }

        checklistScreenFragmentInteractor = context
    }
    /**
     * With no arguments bundle the stage becomes "accountCreated". If a bundle exists but has no
     * key, getString returns its "" default, and no animation branch matches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenKey.update { arguments?.getString("checklistScreenKey", "") ?: "accountCreated" }

        // persist coachmark flag
        UserPreferences.getInstance().putBoolean(
            "shouldShowOnboardingCoachmark", true
        )
    }

    /**
     * Returns a bare ComposeView. Its content is set later in onViewCreated, once the view
     * lifecycle owner exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        composeView = ComposeView(ctx)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops with the view. It is registered
        // before the load request, so an emission caused by the load reaches it.
        viewModel.tutorialContent.observe(viewLifecycleOwner) {
            checklist = it
        }
        viewModel.loadHomeTabCheckList()

        composeView.setContent {

            // step 1: account
            val h1NextState = remember { mutableStateOf("onStep") }
            // Each step has four remembered states: status, title, subtitle and icon id. The
            // status strings used are "onStep", "notOnStep", "doneStep" and "prevDoneStep". Only
            // the first step starts as "onStep".
            val h1NextText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_createAccount))
            }
            val h1NextSubText = remember { mutableStateOf("") }
            val h1NextNumber = remember { mutableIntStateOf(DrawableIds.ic_login) }
            // painterResource reads the icon id from state, so setting the id to ic_check in the
            // effect recomposes with the check icon.
            val h1HeadLoginIcon = painterResource(h1NextNumber.intValue)

            // step 2: profile
            val h1StepState = remember { mutableStateOf("notOnStep") }
            val h1StepText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_setUpProfile))
            }
            val h1StepSubText = remember { mutableStateOf("") }
            val h1StepNumber = remember { mutableIntStateOf(DrawableIds.ic_profile) }
            val h1SubProfileIcon = painterResource(h1StepNumber.intValue)

            // step 3: goggles
            val h1BackState = remember { mutableStateOf("notOnStep") }
            val h1BackText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_pairActivateGoggles))
            }
            val h1BackSubText = remember { mutableStateOf("") }
            val h1BackIcon = remember { mutableIntStateOf(DrawableIds.ic_goggles) }
            val h1CodeGogglesIcon = painterResource(h1BackIcon.intValue)

            // step 4: first swim
            val h1DoneState = remember { mutableStateOf("notOnStep") }
            val h1DoneText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_prepareFirstSwim))
            }
            val h1DoneSubText = remember { mutableStateOf("") }
            val h1DoneIcon = remember { mutableIntStateOf(DrawableIds.ic_activities) }
            val h1DoneActivityIcon = painterResource(h1DoneIcon.intValue)

            // (title, subtitle) -> (step state, icon)
            val h1Data = mapOf<Pair<String, String?>, Pair<String, Painter?>>(
                Pair(h1NextText.value, h1NextSubText.value) to Pair(h1NextState.value, h1HeadLoginIcon),
                Pair(h1StepText.value, h1StepSubText.value) to Pair(h1StepState.value, h1SubProfileIcon),
                Pair(h1BackText.value, h1BackSubText.value) to Pair(h1BackState.value, h1CodeGogglesIcon),
                Pair(h1DoneText.value, h1DoneSubText.value) to Pair(h1DoneState.value, h1DoneActivityIcon)
            )

            // The header title and subtitle start with the account-created wording. The profile
            // and goggles branches replace them.
            val h1CodeText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated_title))
            }
            val h1BgText = remember {
                mutableStateOf(AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated_subtitle))
            }
            // Passed as showSignOutButton. Only the two goggles branches set it to false.
            val h2DoneVisible = remember { mutableStateOf(true) }
            // Passed as isButtonActive, so true means the continue button is active. Each branch
            // that changes it ends by setting it true after its last delay.
            val h2Dimmed = remember { mutableStateOf(false) }
            // Progress rises in thirds: 0.33 after account, 0.66 after profile, 1 after goggles.
            val h2Progress = remember { mutableFloatStateOf(0f) }

            val screenMessage = screenKey.collectAsState()

            // Restarts whenever the stage key changes, which cancels any run still in its delays.
            // It always starts once on first composition.
            LaunchedEffect(screenMessage.value) {
                when(screenKey.value) {
                    "accountCreated" -> {
                        // Account stage: after 1 s step one shows done with a check. After another
                        // 1 s it becomes previously-done and step two becomes current with its
                        // hint. Progress then goes to 0.33, the button is enabled and the screen
                        // view is tracked.
                        delay(delayMillis)

                        h1NextState.value = "doneStep"
                        h1NextText.value = AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated)
                        h1NextNumber.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        h1NextState.value = "prevDoneStep"
                        h1StepState.value = "onStep"
                        h1StepSubText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_helpUsCustomizeExperience)
                        h2Progress.floatValue = 0.33f
                        h2Dimmed.value = true

                        AnalyticsTracker.trackScreenEventIf(
                            isOnboarding = true,
                            screenName = "welcome_check_list"
                        )
                    }
                    "profileComplete" -> {
                        // Profile stage: the header changes and the button is disabled. Step one
                        // is shown as previously done at once, because this stage can open without
                        // the account animation having run.
                        h1CodeText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_profileComplete_title)
                        h1BgText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_profileComplete_subtitle)
                        h2Dimmed.value = false
                        h1NextState.value = "prevDoneStep"
                        h1NextText.value = AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated)
                        h1NextNumber.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        // After 1 s step two shows done. After 1 s more it becomes previously
                        // done, step three becomes current, progress goes to 0.66 and the button
                        // is enabled again.
                        h1StepState.value = "doneStep"
                        h1StepText.value = AppResources.getString(StringResourceIds.onboarding_checklist_profileComplete)
                        h1StepSubText.value = ""
                        h1StepNumber.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        h2Dimmed.value = true
                        h1StepState.value = "prevDoneStep"
                        h1BackState.value = "onStep"
                        h1BackSubText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_connectGoggles)
                        h2Progress.floatValue = 0.66f
                    }
                    "gogglesActivated" -> {
                        val subtype = requireSubscription()
                        // The subtitle is built only when the subscription has an expiry date.
                        // Without one the header subtitle is empty.
                        val expiry = subtype.expiryDate

                        var subMessage = ""
                        if (expiry != null) {

                            val duration = requireSubscription().freeMonths
                            // Whole years are shown when the months divide by 12. For example, 24
                            // gives the year text with 2, and 18 gives the month text with 18. A
                            // value of 0 also takes the year path, with 0.
                            val freeTime = if (duration%12 == 0) {
                                val yrParam = duration/12
                                AppResources.getFormattedString(
                                    StringResourceIds.ota_gifting_duration_year_text,
                                    yrParam
                                )
                            } else {
                                AppResources.getFormattedString(
                                    StringResourceIds.ota_gifting_duration_month_text,
                                    duration
                                )
                            }

                            // The free period and the relative expiry date fill the two
                            // placeholders of the activated subtitle.
                            val formattedExpiry = UnitFormatter.formatDateRelative(expiry)
                            subMessage = AppResources.getFormattedString(
                                StringResourceIds.onboarding_checklist_gogglesActivated_subtitle,
                                freeTime,
                                formattedExpiry
                            )
                        }

                        h1CodeText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_gogglesActivated_title)
                        h1BgText.value = subMessage
                        // Both goggles stages hide sign-out and disable the button. They also mark
                        // steps one and two as previously done at once, so the screen is correct
                        // even when opened directly at this stage.
                        h2Dimmed.value = false
                        h2DoneVisible.value = false
                        h1NextState.value = "prevDoneStep"
                        h1NextText.value = AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated)
                        h1NextNumber.intValue = DrawableIds.ic_check
                        h1StepState.value = "prevDoneStep"
                        h1StepText.value = AppResources.getString(StringResourceIds.onboarding_checklist_profileComplete)
                        h1StepSubText.value = ""
                        h1StepNumber.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        // After 1 s step three shows done. After 1 s more step four becomes
                        // current, progress reaches 1 and the button is enabled.
                        h1BackState.value = "doneStep"
                        h1BackText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_gogglesActivated)
                        h1BackSubText.value = ""
                        h1BackIcon.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        h2Dimmed.value = true
                        h1BackState.value = "prevDoneStep"
                        h1DoneState.value = "onStep"
                        h1DoneSubText.value = AppResources.getString(StringResourceIds.onboarding_checklist_checkGoggle)
                        h2Progress.floatValue = 1f
                    }
                    "gogglesActivationFailed" -> {

                        // Uses the same title as success but a fixed failure subtitle. After that,
                        // the step changes and timing match the success branch exactly.
                        h1CodeText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_gogglesActivated_title)
                        h1BgText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_gogglesActivationFailed_subtitle)

                        h2Dimmed.value = false
                        h2DoneVisible.value = false
                        h1NextState.value = "prevDoneStep"
                        h1NextText.value = AppResources.getString(StringResourceIds.onboarding_checklist_accountCreated)
                        h1NextNumber.intValue = DrawableIds.ic_check
                        h1StepState.value = "prevDoneStep"
                        h1StepText.value = AppResources.getString(StringResourceIds.onboarding_checklist_profileComplete)
                        h1StepSubText.value = ""
                        h1StepNumber.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        h1BackState.value = "doneStep"
                        h1BackText.value =
                            AppResources.getString(StringResourceIds.onboarding_checklist_gogglesActivated)
                        h1BackSubText.value = ""
                        h1BackIcon.intValue = DrawableIds.ic_check
                        delay(delayMillis)

                        h2Dimmed.value = true
                        h1BackState.value = "prevDoneStep"
                        h1DoneState.value = "onStep"
                        h1DoneSubText.value = AppResources.getString(StringResourceIds.onboarding_checklist_checkGoggle)
                        h2Progress.floatValue = 1f
                    }
                }
            }

            // h1Data, the header texts, visibility, progress and button state are all read here,
            // so each state change in the effect recomposes the screen.
            OnboardingChecklistScreen(
                checklistMap = h1Data,
                title = h1CodeText.value,
                subtitle = h1BgText.value,
                showSignOutButton = h2DoneVisible.value,
                progress = h2Progress.floatValue,
                isButtonActive = h2Dimmed.value,
                continueOnClick = {
                    when(screenKey.value) {
                        "accountCreated" -> {
                            // The callback is chosen from the stage key at the moment of the tap,
                            // not from the key when the composable was built.
                            checklistScreenFragmentInteractor.onSignInFinished()
                            AnalyticsTracker.trackPrimaryCtaClicked(
                                segmented = true,
                                flow = "welcome_check_list",
                                ctaLabel = AppResources.getString(StringResourceIds.onboarding_checklist_continue)
                            )
                        }
                        "profileComplete" -> {
                            checklistScreenFragmentInteractor.onProfileCompleteContinue()
                            AnalyticsTracker.trackPrimaryCtaClicked(
                                segmented = true,
                                flow = "welcome_check_list",
                                ctaLabel = AppResources.getString(StringResourceIds.onboarding_checklist_continue)
                            )
                        }
                        "gogglesActivated",
                        "gogglesActivationFailed" -> {
                            // Writes the flag and pushes the update to the shared view model only
                            // the first time. Repeated taps, or a flag that is already set, skip
                            // the update but still call the host callback.
                            if (!checklist.hasActivatedGoggles) {
                                checklist.hasActivatedGoggles = true
                                viewModel.updateHomeTabCheckList(checklist)
                            }
                            checklistScreenFragmentInteractor.onGogglesActivatedContinue()
                            AnalyticsTracker.trackPrimaryCtaClicked(
                                segmented = true,
                                flow = "welcome_check_list",
                                ctaLabel = AppResources.getString(StringResourceIds.onboarding_checklist_continue)
                            )
                        }
                        else -> {
                            // Reached for any key outside the four stages, such as the "" default.
                            // It records the tap but does not call the host.
                            AnalyticsTracker.trackPrimaryCtaClicked(
                                segmented = true,
                                flow = "welcome_check_list",
                                ctaLabel = AppResources.getString(StringResourceIds.onboarding_checklist_continue)
                            )
                        }
                    }
                },
                signOutOnClick = {
                    checklistScreenFragmentInteractor.onSignOutRequested()

                    AnalyticsTracker.trackSecondaryCtaClicked(
                        isOnboarding = true,
                        screenNametext = "welcome_check_list",
                        dynamicMap = AppResources.getString(StringResourceIds.onboarding_checklist_signOut)
                    )
                }
            )
        }
    }
}
