/*
 * Sends the app's analytics events to the Segment library. Nearly every public method fills a
 * Properties map with snake_case keys and hands it, with an event name, to the private track().
 * track() sends nothing under Robolectric and swallows a NullPointerException. Screen views that
 * carry an activity go through trackScreenViewWithSource, which drops the call when the activity
 * or screen name is null and picks the event name from its screenView argument. identifyUser
 * stores the Traits that setTraitAndIdentify later extends, so trait updates only take effect
 * after it has run. The plan video start and stop methods share the startTime field, and the
 * nested objects turn raw keys into the strings that the events carry.
 */
package com.lorvitia.formandroid.util

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.analytics.DorvoNexAnalytics
import com.lorvitia.formandroid.model.analytics.OtaAnalytics
import com.lorvitia.formandroid.model.analytics.SyncAnalytics
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.workoutrating.WorkoutRatingFragment
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment
import com.lorvitia.formandroid.view.dashboard.home.HomeFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.MyPlanFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.calvozo.CalvoZoFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.editsetdetails.EditSetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import com.lorvitia.formandroid.view.splash.SplashActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import java.time.Instant
import org.json.JSONObject
import fenvolin.FenvoLinFragment
import app.login.LoginFragment
import app.register.RegisterFragment
import app.dashboard.onboarding.DashboardOnboardingFragment
import activitydetail.DetailedActivityFragment
import activitydetail.ActivityWorkoutDetailsFragment
import activitydetail.SwolfDetailFragment
import app.activity.edit.ActivityEditFragment
import app.openwater.OpenWaterMapFragment
import app.activitypost.social.ActivityPostSocialFragment
import app.activitypost.location.ActivityPostLocationFragment
import app.report.issue.ReportIssueFragment
import forgotpassword.ForgotPasswordFragment
import friendsearch.SearchMembersFragment
import app.followrequests.FollowRequestsFragment
import suggested.SuggestedFragment
import app.facebook.FacebookFriendsFragment
import contactsearch.ContactMembersSearchFragment
import app.obmenix.ObmeNixFragment
import emptygogglessettings.EmptyGogglesSettingsFragment
import app.goggles2.GogglesFragment
import app.goggles.GogglesOtaFragment
import goggles.GogglesSettingsFragment
import advancedsettings.AdvancedSettingsFragment
import app.userguide.UserGuideFragment
import dashboard.GogglesDashboardsFragment
import accessories.AccessoriesFragment
import app.dashboard.edit.DashboardEditFragment
import talrevex.selection.TalreVexSelectionFragment
import db.GogglesAutoSyncSettingFragment
import jalvono.HeartRateAccessoryFragment
import app.quavoro.QuavoRoFragment
import calratix.CalraTixFragment
import watchmanagement.WatchManagementFragment
import melratia.DravaNiaStepsFragment
import melratia.DravaNiaSimulationStepsFragment
import melratia.DravaNiaDoneFragment
import app.talrevex.TalreVexManagementFragment
import app.profile2.EditProfileFragment
import app.settingsprofile.SettingsFragment
import app.externalservices.ExternalServicesFragment
import settings.privacy.PrivacySettingsFragment
import blockedusers.BlockedUsersFragment
import notifications.NotificationSettingsFragment
import app.settings.AboutSettingsFragment
import app.profile3.ChangeClubFragment
import app.profile.editemail.EditEmailFragment
import verifyemail.VerifyEmailFragment
import app.allenor.AlleNorDetectionFragment
import app.elvomex.ElvoMexFragment
import app.dalleren.DalleRenFragment
import app.workouts.AllWorkoutsFragment
import dornetec.DorneTecFragment
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.zenlato.ZenlaToFragment
import app.sysaro.SysaRoFragment
import app.plans.allplans.AllPlansFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks.MyPlanRemainingWeeksFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts.MyPlanSkippedWorkoutsFragment
import app.myplan.completedworkouts.MyPlanCompletedWorkoutsFragment
import app.subscription.interstitial.SubscriptionInterstitialFragment
import app.subscriptions.PaywallFragment
import paymentthankyou.ProgramScreen
import melnotra.MelnoTraFragment
import app.torvalia.TorvaLiaFragment
import app.redeemcode.RedeemCodeFragment
import app.profilesetup.InitialProfileSetupFragment
import app.onboarding.carousel.CarouselFragment
import app.ixrilin.ExpandedIxriLinFragment
import app.calrator.CalraTorCommentFragment
import app.obsania.CalraTorSwimmerFragment
import app.bookmarks.BookmarkedWorkoutsFragment
import app.weeklygoal.MyWeeklyGoalFragment
import garbenor.GarbeNorFragment
import belvinix.BelviNixFragment
import app.belnenia.EvnoTorFragment
import onboarding.SwimFeedbackFragment

/**
 * Declares nothing outside its companion object and nested types, so callers reach every tracking
 * call statically, as AnalyticsTracker.trackX(...), and never need an instance of this abstract
 * class.
 */
abstract class AnalyticsTracker {
    companion object {
        /**
         * Holds the Traits that identifyUser built for the signed-in user. It stays null until
         * identifyUser gets past its Robolectric check and the trait-building steps.
         * setTraitAndIdentify adds keys to this same object, so each later identify call sends
         * every trait put so far.
         */
        private var sharedTraits: Traits? = null
        /**
         * Epoch milliseconds written only by trackPlanVideoStart and read by trackPlanVideoStop.
         * There is one value for the whole process, so starting a second plan video overwrites the
         * first start time.
         */
        private var startTime: Long = 0L
        /**
         * Tag passed to AppLogger by trackGeneralEvent and identifyUser.
         */
        private val TAG: String = AnalyticsTracker::class.java.simpleName

        /**
         * Every event in this class ends up here, either directly or through event() and the
         * screen-view helpers. Under Robolectric it returns before touching Segment, so unit tests
         * send nothing. A null props is passed on unchanged, as trackEvent and
         * trackAboutYouComplete do. Only a NullPointerException is caught; any other exception
         * from Analytics.with or track reaches the caller.
         */
        private fun track(event: String, props: Properties? = null) {
            if (!EmulatorDetector.isRobolectric()) {
                try {
                    Analytics.with(FormAndroid_Application.appContext)
                        .track(event, props)
                } catch (e: NullPointerException) {
                    // Segment may throw a NullPointerException here; it is ignored
                }
            }
        }

        /**
         * Puts key and value into the shared traits, then re-identifies the current user with the
         * whole trait set. It does nothing while sharedTraits is null. Under Robolectric
         * identifyUser never assigns the traits, so this call also sends nothing there, even
         * without its own Robolectric check. Example: setSwimDaysGoal(3) adds swim_days_goal = 3
         * next to the traits identifyUser stored.
         */
        fun setTraitAndIdentify(key: String, value: Any) {
            sharedTraits?.let {
                it.put(key, value)
                try {
                    // The user id is read from UserManager at call time, not taken from the user
                    // that identifyUser was given.
                    Analytics.with(FormAndroid_Application.appContext).identify(UserManager.getInstance().currentUser.id, it, null)
                }  catch (e: NullPointerException) {}
            }
        }

        /**
         * Only two screen strings are recognised. Any other value sends nothing. Each match
         * forwards the fixed event_name "screen_view" into that screen's own event helper.
         */
        fun trackScreenViewRouted(screenView: String) {
            when (screenView) {
                "training_peaks_set_up_onboarding" -> {
                    trackTrainingPeaksSetup("screen_view")
                }
                "learning_pop_up_review" -> {
                    trackLearningPopupEvent("screen_view")
                }
            }
        }

        /**
         * Maps a fragment instance to its analytics screen name. The is checks run top to bottom
         * and the first match wins, so if a listed class extends another listed class, the order
         * of these lines decides the name. An unlisted fragment gives null, and
         * trackFragmentScreenView then sends nothing. Example: a LoginFragment gives
         * "login_email", and a HomeFragment gives "home".
         */
        fun onboardingScreenView(fragment: Fragment): String? {
            return when (fragment) {
                is FenvoLinFragment -> "login"
                is LoginFragment -> "login_email"
                is RegisterFragment -> "register"
                is DashboardOnboardingFragment -> "walkthrough_dashboards_existing_user"
                is DetailedActivityFragment -> "activity_details_stroke_stats"
                is ActivityWorkoutDetailsFragment -> "activity_details_workout_details"
                is SwolfDetailFragment -> "activity_details_swolf_lengths"
                is ActivityEditFragment -> "activity_details_edit"
                is ActivityPostDetailsFragment -> "activity_details"
                is OpenWaterMapFragment -> "activity_details_ows_map"
                is ActivityPostSocialFragment -> "activity_reactions"
                is ActivityPostLocationFragment -> "activity_locations"
                is ReportIssueFragment -> "report_issue"
                is ViewNotificationsFragment -> "notifications"
                is ForgotPasswordFragment -> "forgot_password"
                is SearchMembersFragment -> "find_members_search"
                is FollowRequestsFragment -> "find_members_requests"
                is SuggestedFragment -> "find_members_suggested"
                is FacebookFriendsFragment -> "find_members_facebook"
                is ContactMembersSearchFragment -> "find_members_contacts"
                is ObmeNixFragment -> "goggles_empty"
                is EmptyGogglesSettingsFragment -> "goggles_settings_empty"
                is GogglesFragment -> "goggles"
                is GogglesOtaFragment -> "goggles_ota"
                is GogglesSettingsFragment -> "goggles_settings"
                is AdvancedSettingsFragment -> "advanced_goggles_settings"
                is UserGuideFragment -> "goggles_settings_guide"
                is GogglesDashboardsFragment -> "goggles_dashboard"
                is AccessoriesFragment -> "goggles_accessories"
                is DashboardEditFragment -> "goggles_dashboard_pool_swim_list"
                is TalreVexSelectionFragment -> "goggles_dashboard_swim_spa_types"
                is GogglesAutoSyncSettingFragment -> "auto_sync_goggles_setting"
                is HeartRateAccessoryFragment -> "goggles_accessories_polar_mgmt"
                is QuavoRoFragment -> "goggles_accessories_garmin_list"
                is CalraTixFragment -> "goggles_accessories_garmin_list_select"
                is WatchManagementFragment -> "goggles_accessories_garmin_mgmt"
                is DravaNiaStepsFragment -> "goggles_accessories_garmin_orientation"
                is DravaNiaSimulationStepsFragment -> "goggles_accessories_garmin_sim"
                is DravaNiaDoneFragment -> "goggles_accessories_garmin_sim_done"
                is TalreVexManagementFragment -> "goggles_accessories_swim_spa_mgmt"
                is EditProfileFragment -> "profile_me_edit"
                is SettingsFragment -> "profile_me_settings"
                is ExternalServicesFragment -> "profile_me_settings_external_services"
                is PrivacySettingsFragment -> "profile_me_settings_privacy"
                is BlockedUsersFragment -> "profile_me_settings_privacy_blocked_users"
                is NotificationSettingsFragment -> "profile_me_settings_push_notifications"
                is AboutSettingsFragment -> "profile_me_settings_about"
                is ChangeClubFragment -> "profile_me_settings_search_clubs"
                is EditEmailFragment -> "profile_me_settings_edit_email"
                is VerifyEmailFragment -> "profile_me_settings_verify_email"
                is AlleNorDetectionFragment -> "profile_me_settings_short_rest"
                is WorkoutsFragment -> "workout_landing_page"
                is ElvoMexFragment -> "workout_saved_list"
                is WorkoutDetailsFragment -> "workout_details"
                is DalleRenFragment -> "workout_collection"
                is AllWorkoutsFragment -> "workout_library_all"
                is DorneTecFragment -> "workout_finder_landing_page"
                is WorkoutRatingFragment -> "workout_swim_rating"
                is CustomWorkoutsFragment -> "workout_builder_custom_workouts"
                is ZenlaToFragment -> "workout_builder_set_list"
                is EditSetDetailsFragment -> "workout_builder_edit_set"
                is PlanDetailsFragment -> "plan_details"
                is SysaRoFragment -> "plan_collection"
                is AllPlansFragment -> "plan_library_all"
                is MyPlanFragment -> "plan_my_plan"
                is MyPlanRemainingWeeksFragment -> "plan_my_plan_remaining"
                is MyPlanSkippedWorkoutsFragment -> "plan_my_plan_skipped"
                is MyPlanCompletedWorkoutsFragment -> "plan_my_plan_completed"
                is SubscriptionInterstitialFragment -> "subs_splash"
                is PaywallFragment -> "subs_paywall"
                is ProgramScreen -> "subs_payment_thankyou"
                is MelnoTraFragment -> "subs_no_thanks_confirmation"
                is TorvaLiaFragment -> "subs_membership"
                is RedeemCodeFragment -> "subs_redeem_code"
                is InitialProfileSetupFragment -> "onboarding_about_you"
                is CarouselFragment -> "onboarding_carousel"
                is ExpandedIxriLinFragment -> "expanded_live_tile"
                is CalraTorCommentFragment -> "workout_comments"
                is CalraTorSwimmerFragment -> "workout_swimmers"
                is HomeFragment -> "home"
                is BookmarkedWorkoutsFragment -> "my_bookmarks"
                is MyWeeklyGoalFragment -> "goals_my_weekly_goal"
                is GarbeNorFragment -> "goals_weekly_breakdown"
                is BelviNixFragment -> "my_imports"
                is CalvoZoFragment -> "calvozo_profile"
                is EvnoTorFragment -> "heart_rate_zones"
                is SwimFeedbackFragment -> "onboarding_swim_feedback"
                else -> null
            }
        }

        /**
         * Only SplashActivity and PairingDeviceActivity have names; every other activity, or a
         * null one, gives null, which makes trackMappedScreenView a no-op.
         */
        private fun onboardingEventFor(activity: Activity?): String? {
            return when (activity) {
                is SplashActivity -> "app_launch"
                is PairingDeviceActivity -> "onboarding_pair_goggles"
                else -> null
            }
        }

        /**
         * Screen view for a whole activity. Example: SplashActivity sends event "screen_view" with
         * screen_name "app_launch" and screen_class "SplashActivity".
         */
        fun trackMappedScreenView(activity: Activity?) {
            trackScreenViewWithSource(activity, onboardingEventFor(activity))
        }

        /**
         * Screen view for a fragment. screen_class still comes from the hosting activity, because
         * trackScreenViewWithSource only receives the activity.
         */
        fun trackFragmentScreenView(activity: Activity?, fragment: Fragment) {
            trackScreenViewWithSource(activity, onboardingScreenView(fragment))
        }

        /**
         * Shared path for activity-scoped screen views. It returns at once when activity or
         * screenName is null. A non-null props is used as is, not copied, so the caller's object
         * gains came_from, event_name, screen_name and screen_class. The came_from key is written
         * on every call that gets past the null check, whether or not cameFrom was given.
         */
        fun trackScreenViewWithSource(activity: Activity?, screenName: String?, props: Properties? = null, screenView: String = "", cameFrom: String? = null) {
            if (activity == null || screenName == null) return
            val eventProps = props ?: Properties()
            // a blank source is sent as null
            if (cameFrom != null && cameFrom.isBlank()) {
                eventProps.putValue("came_from", null)
            } else {
                eventProps.putValue("came_from", cameFrom)
            }

            eventProps.putValue("event_name", "screen_view")
            eventProps.putValue("screen_name", screenName)
            // Records the hosting activity's simple class name. Fragments shown in the same
            // activity share this value; only screen_name tells them apart.
            eventProps.putValue("screen_class", activity.javaClass.simpleName)

            // Each listed screenView value sends an event of the same name. Anything else,
            // including the default "", sends "screen_view". Example: trackPlansScreenView passes
            // "screen_view_plans", so the event is screen_view_plans while its event_name property
            // is still "screen_view".
            when (screenView) {
                "screen_view_gift" -> track("screen_view_gift", eventProps)
                "screen_view_plans" -> track("screen_view_plans", eventProps)
                "screen_view_collection" -> track("screen_view_collection", eventProps)
                "screen_view_feed_tile" -> track("screen_view_feed_tile", eventProps)
                "screen_view_goals" -> track("screen_view_goals", eventProps)
                "screen_view_bookmarks" -> track("screen_view_bookmarks", eventProps)
                "screen_view_workout_builder" -> track("screen_view_workout_builder", eventProps)
                else -> track("screen_view", eventProps)
            }
        }

        /**
         * Lighter screen view that needs no activity. It sends only screen_name, with no
         * event_name, screen_class or came_from, and it does not skip any screen name.
         */
        fun trackScreenView(screenName: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            track("screen_view", props)
        }

        /**
         * Generic button click: screen_name plus the clicked value under "value".
         */
        fun trackButtonClick(screenName: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("value", value)
            track("button_click", props)
        }

        /**
         * Same key layout as trackButtonClick, sent under watch_video.
         */
        fun trackWatchVideo(screenName: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("value", value)
            track("watch_video", props)
        }

        /**
         * The event name is the caller's editEvent. is_first_value is added only when given, so
         * trackEditFieldChanged sends an empty property map.
         */
        fun trackEditEvent(editEvent: String, isFirstValue: Boolean? = null) {
            val props = Properties()
            isFirstValue?.let { props.putValue("is_first_value", it) }
            track(editEvent, props)
        }

        /**
         * Sends the bare event name with null properties.
         */
        fun trackEvent(eventName: String) {
            track(eventName, null)
        }

        /**
         * Caller's event name, with only session_uuid attached.
         */
        fun trackEventWithSession(eventName: String, sessionUuid: String) {
            val props = Properties()
            props.putValue("session_uuid", sessionUuid)
            track(eventName, props)
        }

        fun trackWorkoutShare(workoutId: String, sharedFromScreen: String) {
            val props = Properties()
            props.putValue("workout_id", workoutId)
            props.putValue("shared_from_screen", sharedFromScreen)
            track("workout_share", props)
        }

        /**
         * source is the caller's numeric code, sent as is alongside the activity id and share
         * platform.
         */
        fun trackActivityShare(activityId: String, source: Int, platform: String) {
            val props = Properties()
            props.putValue("activity_id", activityId)
            props.putValue("source", source)
            props.putValue("platform", platform)
            track("activity_share", props)
        }

        /**
         * share picks the plural event name: true sends "activities_export", false sends
         * "activity_export". fileType is sent as the numeric code given.
         */
        fun trackActivityExport(share: Boolean, fileType: Int) {
            val props = Properties()
            props.putValue("file_type", fileType)

            track(if (share) "activities_export" else "activity_export", props)
        }

        /**
         * Reported under new_user_onboarding with event_name "checkbox_marketing". isSelected true
         * gives value "selected", false gives "unselected".
         */
        fun trackMarketingCheckbox(screen: String, isSelected: Boolean) {
            val value = if (isSelected) "selected" else "unselected"
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "checkbox_marketing")
            props.putValue("value", value)
            track("new_user_onboarding", props)
        }

        /**
         * Onboarding event for tapping add photo; it carries no value.
         */
        fun trackPhotoAddClick(screen: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "click_add_photo")
            track("new_user_onboarding", props)
        }

        /**
         * Unlike the CTA and back-click onboarding methods, this has no firstLogin gate. It
         * therefore fires for every caller, including the wrappers that accept a firstLogin flag.
         */
        fun trackLinkClicked(screen: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "link_clicked")
            props.putValue("value", value)
            track("new_user_onboarding", props)
        }

        /**
         * Sends only when firstLogin is true; false makes the call a no-op.
         */
        fun trackPrimaryCtaOnboarding(firstLogin: Boolean, screen: String, value: String) {
            if (firstLogin) {
                val props = Properties()
                props.putValue("screen_name", screen)
                props.putValue("event_name", "primary_cta_clicked")
                props.putValue("value", value)
                track("new_user_onboarding", props)
            }
        }

        /**
         * Same gate and key layout as trackPrimaryCtaOnboarding, with event_name
         * "secondary_cta_clicked".
         */
        fun trackSecondaryCtaOnboarding(firstLogin: Boolean, screen: String, value: String) {
            if (firstLogin) {
                val props = Properties()
                props.putValue("screen_name", screen)
                props.putValue("event_name", "secondary_cta_clicked")
                props.putValue("value", value)
                track("new_user_onboarding", props)
            }
        }

        /**
         * The event name is the caller's. The optional section goes under "value" and is left out
         * when null.
         */
        fun trackScreenEvent(screenName: String, section: String? = null, eventName: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            section?.let { props.putValue("value", it) }
            track(eventName, props)
        }

        /**
         * The JSONObject is placed under "value" as the same object, not flattened into separate
         * keys.
         */
        fun trackGuidedTourDone(screenName: String, value: JSONObject) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("value", value)
            track("guided_tour_done", props)
        }

        /**
         * Sends only when isEnabled is true. eventName becomes the event itself, while event_name
         * is fixed to "primary_cta_clicked".
         */
        fun trackPrimaryCta(isEnabled: Boolean, screenName: String, value: String, eventName: String) {
            if (isEnabled) {
                val props = Properties()
                props.putValue("screen_name", screenName)
                props.putValue("event_name", "primary_cta_clicked")
                props.putValue("value", value)
                track(eventName, props)
            }
        }

        /**
         * Sends only when isEnabled is true. Only screen_name is attached.
         */
        fun trackScreenEventIfEnabled(isEnabled: Boolean, screenName: String, eventName: String) {
            if (isEnabled) {
                val props = Properties()
                props.putValue("screen_name", screenName)
                track(eventName, props)
            }
        }

        /**
         * No enabled gate, unlike trackPrimaryCta. event_name is fixed to "secondary_cta_clicked"
         * under the caller's event name.
         */
        fun trackSecondaryCta(screenName: String, value: String, eventName: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("event_name", "secondary_cta_clicked")
            props.putValue("value", value)
            track(eventName, props)
        }

        /**
         * Primary CTA variant whose value is a JSONObject. It has no gate.
         */
        fun trackPrimaryCtaWithDetails(screenName: String, value: JSONObject, eventName: String) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("event_name", "primary_cta_clicked")
            props.putValue("value", value)
            track(eventName, props)
        }

        /**
         * isCelebratory picks screen_name "celebratory" or "informational". Both this and the
         * screen-view variant send events_celebrations and are told apart by event_name.
         */
        fun trackCelebrationButtonClick(isCelebratory: Boolean, messageHeader: String, value: String) {
            val props = Properties()
            props.putValue("event_name", "button_click")
            props.putValue("screen_name", if (isCelebratory) "celebratory" else "informational")
            props.putValue("message_header", messageHeader)
            props.putValue("value", value)
            track("events_celebrations", props)
        }

        /**
         * Screen-view counterpart of trackCelebrationButtonClick, with no value key.
         */
        fun trackCelebrationScreenView(isCelebratory: Boolean, messageHeader: String) {
            val props = Properties()
            props.putValue("event_name", "screen_view")
            props.putValue("screen_name", if (isCelebratory) "celebratory" else "informational")
            props.putValue("message_header", messageHeader)
            track("events_celebrations", props)
        }

        /**
         * The key is the camelCase "isEnabled", unlike the snake_case keys used elsewhere in this
         * class.
         */
        fun trackAlleNorChanged(isEnabled: Boolean) {
            val props = Properties()
            props.putValue("isEnabled", isEnabled)
            track("short_rest_changed", props)
        }

        /**
         * Sends only when firstLogin is true. value is attached only when non-null.
         * trackDevicesFoundScreenView uses it for the number of devices found.
         */
        fun trackOnboardingScreenView(firstLogin: Boolean, screen: String, value: Int? = null) {
            if (firstLogin) {
                val props = Properties()
                props.putValue("screen_name", screen)
                props.putValue("event_name", "screen_view")
                value?.let { props.putValue("value", it) }
                track("new_user_onboarding", props)
            }
        }

        /**
         * This and the three wrappers below differ only in the generalEventName they pass:
         * events_onboarding, events_paywall, events_activity_details and events_dashboards.
         */
        fun trackOnboardingEvent(screenName: String, eventName: String, value: String?) {
            trackGeneralEvent("events_onboarding", screenName, eventName, value)
        }

        fun trackPaywallEvent(screenName: String, eventName: String, value: String?) {
            trackGeneralEvent("events_paywall", screenName, eventName, value)
        }

        fun trackActivityDetailsEvent(screenName: String, eventName: String, value: String?) {
            trackGeneralEvent("events_activity_details", screenName, eventName, value)
        }

        fun trackDashboardsEvent(screenName: String, eventName: String, value: String?) {
            trackGeneralEvent("events_dashboards", screenName, eventName, value)
        }

        /**
         * A null item sends nothing. Otherwise the tab index becomes the value. Example: 2 sends
         * events_bottom_nav with value "bottom_nav_workouts". An index outside 0 to 4 maps to "",
         * and that empty value is still sent.
         */
        fun trackBottomNavTap(item: Int?) {
            item?.let {
                val event = BottomNavKeys.bottomNavKey(it)
                trackGeneralEvent("events_bottom_nav", "bottom_nav", "events_bottom_nav", event)
            }
        }

        /**
         * An empty generalEventName is only logged, never sent. eventName is put even when null.
         * value is attached only when non-null.
         */
        fun trackGeneralEvent(generalEventName: String, screenName: String, eventName: String?, value: String? = null) {
            if (generalEventName.isEmpty()) {
                AppLogger.logInfo(TAG, "logGeneralEventWithValue: General event name cannot be empty.")
                return
            }

            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("event_name", eventName)
            value?.let { props.putValue("value", it) }
            track(generalEventName, props)
        }

        /**
         * Sends only when firstLogin is true, with event_name "click_back" under
         * new_user_onboarding.
         */
        fun trackBackClick(firstLogin: Boolean, screen: String) {
            if (firstLogin) {
                val props = Properties()
                props.putValue("screen_name", screen)
                props.putValue("event_name", "click_back")
                track("new_user_onboarding", props)
            }
        }

        /**
         * Gated on firstLogin, with event_name "button_click". logContinueClicked reaches this
         * method.
         */
        fun trackButtonClickOnboarding(firstLogin: Boolean, screen: String, value: String) {
            if (firstLogin) {
                val props = Properties()
                props.putValue("screen_name", screen)
                props.putValue("event_name", "button_click")
                props.putValue("value", value)
                track("new_user_onboarding", props)
            }
        }

        /**
         * Ungated. The caller's value goes under carousel_sequence_number, not "value".
         * message_header is added only when given.
         */
        fun trackCarouselCta(screen: String, value: String, explicitHeader: String? = null) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "primary_cta_clicked")
            props.putValue("carousel_sequence_number", value)
            explicitHeader?.let { props.putValue("message_header", it) }
            track("new_user_onboarding", props)
        }

        /**
         * Secondary counterpart of trackCarouselCta, with the same keys and event_name
         * "secondary_cta_clicked".
         */
        fun trackSecondaryCarouselCta(screen: String, value: String, explicitHeader: String? = null) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "secondary_cta_clicked")
            props.putValue("carousel_sequence_number", value)
            explicitHeader?.let { props.putValue("message_header", it) }
            track("new_user_onboarding", props)
        }

        /**
         * collection becomes screen_name only when non-null, so a banner seen outside a collection
         * carries only banner_key.
         */
        fun trackBannerScreenView(bannerKey: String, collection: String?) {
            val props = Properties()
            props.putValue("banner_key", bannerKey)
            collection?.let { props.putValue("screen_name", it) }
            track("screen_view_banner", props)
        }


        /**
         * Same screen_name rule as trackBannerScreenView, sent under banner_cta_clicked.
         */
        fun trackBannerCta(ctaText: String, collection: String?) {
            val props = Properties()
            props.putValue("cta_text", ctaText)
            collection?.let { props.putValue("screen_name", it) }
            track("banner_cta_clicked", props)
        }

        /**
         * Every argument is put under its key whether or not it is null. All eight parameters are
         * nullable, so callers pass only what they know.
         */
        fun trackIxriLinCta(text: String? = null, collection: String?, pos: Int? = null, expanded: Boolean? = null, isVideoPlayed: Boolean? = null, link: String? = null, mediaUrl: String? = null, mediaLength: Int? = null) {
            val props = Properties()
            props.putValue("cta_text", text)
            props.putValue("screen_name", collection)
            props.putValue("position_index", pos)
            props.putValue("is_expanded", expanded)
            props.putValue("is_video_played", isVideoPlayed)
            props.putValue("tile_link", link)
            props.putValue("tile_media_url", mediaUrl)
            props.putValue("carousel_index", mediaLength)

            track("live_tile_cta_clicked", props)
        }

        /**
         * This overload has defaults after text, so calls with one or two positional arguments
         * resolve here. The three-argument overload below needs all three.
         * trackIxriLinView(screenName, configKey) therefore lands here, sending screenName as
         * screen_name and configKey as screen_key.
         */
        fun trackIxriLinScreenView(text: String?, collection: String? = null, position: Int? = null, mediaUrl: String? = null, mediaType: String? = null, mediaLength: Int? = null) {
            val props = Properties()
            props.putValue("screen_name", text)
            props.putValue("screen_key", collection)
            props.putValue("live_tile_type", position)
            props.putValue("tile_link", mediaUrl)
            props.putValue("tile_media_url", mediaType)
            props.putValue("carousel_index", mediaLength)

            track("screen_view_live_tile", props)
        }

        /** A live tile seen in a feed: the screen, the feed that shows it and the tile's heading. */
        fun trackIxriLinScreenView(screenName: String?, source: String?, feedIxriLinName: String?) {
            val props = Properties()
            props.putValue("screen_name", screenName)
            props.putValue("source", source)
            props.putValue("live_tile_name", feedIxriLinName)
            track("screen_view_live_tile", props)
        }

        /**
         * Attaches the current user's id, read from UserManager at call time.
         */
        fun trackIxriLinExpanded() {
            val props = Properties()
            props.putValue("user_id", UserManager.getInstance().currentUser.id)
            track("live_tile_expanded", props)
        }

        /**
         * duration is whole seconds from Long division. It assumes startedAt came from
         * System.currentTimeMillis. Example: a video started 12,700 ms ago sends 12.
         */
        fun trackIxriLinVideoEnded(videoId: String, startedAt: Long) {
            val props = Properties()
            props.putValue("user_id", UserManager.getInstance().currentUser.id)
            props.putValue("video_id", videoId)
            props.putValue("duration", (System.currentTimeMillis() - startedAt) / 1000)
            track("live_tile_video_ended", props)
        }

        /**
         * Marks the start of a live tile video and whether it began on its own, with the current
         * user's id.
         */
        fun trackIxriLinVideoStart(videoId: String, isAutoPlay: Boolean) {
            val props = Properties()
            props.putValue("user_id", UserManager.getInstance().currentUser.id)
            props.putValue("video_id", videoId)
            props.putValue("is_auto_play", isAutoPlay)
            track("live_tile_video_start", props)
        }

        /**
         * Cancel from the workout builder carousel, keyed by carousel title and session.
         */
        fun trackCarouselCancel(carouselTitle: String, sessionUuid: String) {
            val props = Properties()
            props.putValue("carousel_title", carouselTitle)
            props.putValue("session_uuid", sessionUuid)
            track("workout_builder_carousel_cancel", props)
        }

        /**
         * The event name here is the literal string as written, including its last character, so
         * any report filter must match it exactly.
         */
        fun trackCarouselCtaClick(ctaTextContent: String, sessionUuid: String) {
            val props = Properties()
            props.putValue("cta_text_content", ctaTextContent)
            props.putValue("session_uuid", sessionUuid)
            track("workout_builder_carousel_cta ", props)
        }

        /**
         * Goes through trackZenlaToScreen, so the event is "screen_view_workout_builder"
         * and nothing is sent when activity is null.
         */
        fun trackCarouselPage(activity: Activity?, sessionUuid: String, carouselTitle: String, pageIndex: Int) {
            val props = Properties()
            props.putValue("session_uuid", sessionUuid)
            props.putValue("carousel_title", carouselTitle)
            props.putValue("carousel_sequence_number", pageIndex)
            trackZenlaToScreen(activity, "workout_builder_carousel_page", props)
        }

        /**
         * The viewed and dismissed events for a featured swim carry only the activity id.
         */
        fun trackFeaturedSwimViewed(activityId: String) {
            val props = Properties()
            props.putValue("activity_id", activityId)
            track("featured_swim_viewed", props)
        }

        fun trackFeaturedSwimDismissed(activityId: String) {
            val props = Properties()
            props.putValue("activity_id", activityId)
            track("featured_swim_dismissed", props)
        }

        /**
         * screen_name is fixed to "my_imports". The caller's name goes under event_name in
         * events_my_imports.
         */
        fun trackMyImportsEvent(eventName: String) {
            val props = Properties()
            props.putValue("screen_name", "my_imports")
            props.putValue("event_name", eventName)
            track("events_my_imports", props)
        }

        /**
         * Link and unlink events carry only the service type string.
         */
        fun trackExternalServiceLinked(serviceType: String) {
            val props = Properties()
            props.putValue("service_type", serviceType)
            track("external_service_linked", props)
        }

        fun trackExternalServiceUnlinked(serviceType: String) {
            val props = Properties()
            props.putValue("service_type", serviceType)
            track("external_service_unlinked", props)
        }

        /**
         * Reported under events_my_imports with screen_name "learning_pop_up_review". It is
         * grouped with trackMyImportsEvent's events and told apart by screen_name.
         * trackScreenViewRouted reaches it with "screen_view".
         */
        fun trackLearningPopupEvent(eventName: String) {
            val props = Properties()
            props.putValue("screen_name", "learning_pop_up_review")
            props.putValue("event_name", eventName)
            track("events_my_imports", props)
        }

        /**
         * Reported under events_onboarding with a fixed screen_name. trackScreenViewRouted reaches
         * it with "screen_view".
         */
        fun trackTrainingPeaksSetup(eventName: String) {
            val props = Properties()
            props.putValue("screen_name", "training_peaks_set_up_onboarding")
            props.putValue("event_name", eventName)
            track("events_onboarding", props)
        }

        /**
         * position is zero-based and is shifted to a one-based sequence number. Example: screen
         * "intro" at position 0 sends screen_name "intro_1" and carousel_sequence_number 1. A null
         * or empty messageHeader leaves message_header out.
         */
        fun trackIntroScreenReached(screen: String, position: Int, messageHeader: String? = null) {
            val sequenceNumber = position + 1
            val props = Properties()
            props.putValue("screen_name", screen + "_" + sequenceNumber)
            props.putValue("event_name", "screen_view")
            props.putValue("carousel_sequence_number", sequenceNumber)
            if (messageHeader != null && messageHeader.isNotEmpty()) {
                props.putValue("message_header", messageHeader)
            }
            track("new_user_onboarding", props)
        }

        /**
         * pos is zero-based. Example: pos 2 gives screen_name "training_peaks_carousel_3" under
         * events_onboarding.
         */
        fun trackTrainingPeaksCarousel(pos: Int, eventName: String) {
            val props = Properties()
            props.putValue("screen_name", "training_peaks_carousel_${pos + 1}")
            props.putValue("event_name", eventName)
            track("events_onboarding", props)
        }

        /**
         * Feed and notification paging events each carry only the page number passed in.
         */
        fun trackFeedPageLoaded(feedPage: Int) {
            val props = Properties()
            props.putValue("page_number", feedPage)
            track("feed_page_loaded", props)
        }

        fun trackNotificationPageLoaded(notificationPage: Int) {
            val props = Properties()
            props.putValue("page_number", notificationPage)
            track("notification_page_loaded", props)
        }

        /**
         * A category takes priority: when it is present, only notification_type is sent and the
         * screen is ignored. When both are null, the event is sent with an empty property map.
         */
        fun trackOpenFromNotification(notificationBundle: NotificationBundle) {
            val props = Properties()
            val category = notificationBundle.category
            if (category != null) {
                props.putValue("notification_type", category.notificationType)
            } else {
                val screen = notificationBundle.screen
                if (screen != null) {
                    props.putValue("screen", screen.screenName)
                }
            }
            track("open_from_notification", props)
        }

        /**
         * Sends only when UserManager reports an eligible promo. The empty screenView means the
         * event name is plain "screen_view", and the promo itself is not attached.
         */
        fun trackSubsIxriLinOffer(activity: Activity?) {
            UserManager.getInstance().eligiblePromo?.let {
                val props = Properties()
                trackScreenViewWithSource(activity, "subs_live_tile_offer", props, "")
            }
        }

        /**
         * Checks run in order, so the current user counts as "self" even if isAlreadyFollowed is
         * also true. Anyone neither self nor followed is "other".
         */
        fun trackProfileViewed(contentOwner: User) {
            val accountState = if (contentOwner.isCurUser) {
                "self"
            } else if (contentOwner.isAlreadyFollowed) {
                "following"
            } else {
                "other"
            }
            val props = Properties()
            props.putValue("content_owner", accountState)
            track("profile_viewed", props)
        }

        /**
         * content_owner is left out entirely when activityUser is null; the "" branch never reaches
         * the props. A null or unknown variant gives activity_variant "".
         */
        fun trackActivityViewed(activityUser: User?, variant: String?) {
            val accountState = if (activityUser == null) {
                ""
            } else if (activityUser.isCurUser) {
                "self"
            } else if (activityUser.isAlreadyFollowed) {
                "following"
            } else {
                "other"
            }
            // The variant is matched exactly against these strings. Example: "talrevex" gives
            // "swim_spa".
            val activityVariant = when (variant) {
                "openwater" -> "ows"
                "pool" -> "pool"
                "talrevex" -> "swim_spa"
                else -> ""
            }
            val props = Properties()
            if (activityUser != null) {
                props.putValue("content_owner", accountState)
            }
            props.putValue("activity_variant", activityVariant)
            track("activity_viewed", props)
        }

        /**
         * duration is sent as the Int the caller measured.
         */
        fun trackDevicePairedSuccess(duration: Int) {
            val props = Properties()
            props.putValue("duration", duration)
            track("device_paired_success", props)
        }

        /**
         * workout_length is the constant "short_lengths" on every call, and workout_cancelled
         * carries the workout id.
         */
        fun trackWorkoutPoolLengthCancel(workoutId: String) {
            val props = Properties()
            props.putValue("workout_cancelled", workoutId)
            props.putValue("workout_length", "short_lengths")
            track("workout_pool_length_cancel", props)
        }

        fun trackWorkoutReplacedCancelled(workoutId: String) {
            val props = Properties()
            props.putValue("workout_attempt", workoutId)
            track("workout_replaced_cancelled", props)
        }

        /**
         * A non-null props is filled in place, so the caller's object gains the three workout keys
         * before it is sent.
         */
        fun trackWorkoutReplacedConfirm(savedId: String, unsavedId: String, position: Int, props: Properties?) {
            val eventProps = props ?: Properties()
            eventProps.putValue("workout_saved", savedId)
            eventProps.putValue("workout_unsaved", unsavedId)
            eventProps.putValue("workout_position", position)
            track("workout_replaced_confirm", eventProps)
        }

        fun trackWorkoutUnsaved(workoutId: String) {
            val props = Properties()
            props.putValue("workout_unsaved", workoutId)
            track("workout_unsaved", props)
        }

        /**
         * Only a filterType of "sort" sends anything. value "name" is reported as "alphabetical";
         * any other sort value is sent unchanged.
         */
        fun trackWorkoutSort(filterType: String, value: String) {
            if (filterType != "sort") return
            val props = Properties()
            props.putValue("workout_sort", if (value == "name") "alphabetical" else value)
            track("workout_library_sort", props)
        }

        /**
         * filtersSelected is trimmed of surrounding whitespace before sending. workout_number is
         * the count of workouts the filter shows.
         */
        fun trackWorkoutFilterShown(workoutCount: Int, filtersSelected: String) {
            val props = Properties()
            props.putValue("workout_number", workoutCount)
            props.putValue("filters_selected", filtersSelected.trim().toString())
            track("workout_filter_show_workouts", props)
        }

        /**
         * trackWorkoutCreate and trackCta both reach this method with the same two strings.
         */
        fun trackCreateWorkout(ctaClicked: String, creationMethod: String) {
            val props = Properties()
            props.putValue("create_workout_cta", ctaClicked)
            props.putValue("creation_method", creationMethod)
            track("workout_builder_create_workout", props)
        }

        fun trackAboutYouComplete() {
            track("onboarding_about_you_complete", null)
        }

        /**
         * Both arguments are strings already joined by the caller; they are sent as given.
         */
        fun trackAboutYouMinimize(fieldsNotComplete: String, fieldsComplete: String) {
            val props = Properties()
            props.putValue("onboarding_fields_not_complete", fieldsNotComplete)
            props.putValue("onboarding_fields_complete", fieldsComplete)
            track("onboarding_about_you_minimize", props)
        }

        /**
         * Sends the watch_connected flag under the event name "garmin_unlink".
         */
        fun trackWatchConnected(connected: Boolean) {
            val props = Properties()
            props.putValue("watch_connected", connected)
            track("garmin_unlink", props)
        }

        /**
         * breathing_side and goggle_orientation_changed are added only when non-null.
         * trackPairedSuccess also reaches this method.
         */
        fun trackGarminChecklistComplete(skipped: Boolean, firstStep: Int, breathingSide: Int? = null, orientationChanged: Boolean? = null) {
            val props = Properties()
            props.putValue("did_skip", skipped)
            props.putValue("first_step", firstStep)
            breathingSide?.let { props.putValue("breathing_side", it) }
            orientationChanged?.let { props.putValue("goggle_orientation_changed", it) }

            track("garmin_checklist_complete", props)
        }

        /**
         * Records the checklist step where the flow began and the step where it was left.
         */
        fun trackGarminChecklistAbandoned(firstStep: Int, lastStep: Int) {
            val props = Properties()
            props.putValue("first_step", firstStep)
            props.putValue("last_step", lastStep)
            track("garmin_checklist_abandoned", props)
        }

        /**
         * The appeared and dismissed popup events share this key layout; only the event name
         * differs.
         */
        fun trackFwUpdatePopupAppeared(connected: Boolean, fromSync: Boolean) {
            val props = Properties()
            props.putValue("is_device_connected", connected)
            props.putValue("is_from_sync", fromSync)
            track("fw_update_popup_appeared", props)
        }

        fun trackFwUpdatePopupDismissed(connected: Boolean, fromSync: Boolean) {
            val props = Properties()
            props.putValue("is_device_connected", connected)
            props.putValue("is_from_sync", fromSync)
            track("fw_update_popup_dismissed", props)
        }

        /**
         * Only is_from_sync is sent; the connection state is not attached.
         */
        fun trackFwUpdateStarted(fromSync: Boolean) {
            val props = Properties()
            props.putValue("is_from_sync", fromSync)
            track("fw_update_popup_update_started", props)
        }

        /**
         * A non-null props is filled in place. bluetooth_is_on is read from the adapter at call
         * time through isBluetoothOn.
         */
        fun trackPairingBegin(firstLogin: Boolean, props: Properties?) {
            val eventProps = props ?: Properties()
            eventProps.putValue("came_from_first_login", firstLogin)
            eventProps.putValue("bluetooth_is_on", isBluetoothOn())
            track("onboarding_pairing_begin", eventProps)
        }

        /**
         * reason is the caller's string, sent as is.
         */
        fun trackPairedFailure(reason: String) {
            val props = Properties()
            props.putValue("reason", reason)
            track("device_paired_failure", props)
        }

        /**
         * Records whether the pairing skip happened during onboarding.
         */
        fun trackPairedSkipped(isOnboarding: Boolean) {
            val props = Properties()
            props.putValue("is_onboarding", isOnboarding)
            track("device_paired_skipped", props)
        }

        /**
         * Reports false when the BluetoothManager has no adapter, which it returns on hardware
         * without Bluetooth, or when the adapter is off.
         */
        fun isBluetoothOn(): Boolean {
            val manager = FormAndroid_Application.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            manager.adapter?.isEnabled?.let {
                return it
            }
            return false
        }

        /**
         * Counts come straight from SyncAnalytics. app_in_foreground is read from the application
         * object when this runs, not when the sync began.
         */
        fun trackDeviceSyncSuccess(syncAnalytics: SyncAnalytics) {
            val props = Properties()
            props.putValue("duration", syncAnalytics.duration)
            props.putValue("retries", syncAnalytics.retries)
            props.putValue("activities_count", syncAnalytics.activitiesCount)
            props.putValue("incomplete_act_manual_shutdown_count", syncAnalytics.incompleteActManualShutdownCount)
            props.putValue("incomplete_act_auto_shutdown_count", syncAnalytics.incompleteActAutoShutdownCount)
            props.putValue("logs_count", syncAnalytics.logsCount)
            props.putValue("analytics_count", syncAnalytics.analyticsCount)
            props.putValue("number_of_workouts", syncAnalytics.numberOfWorkouts)
            props.putValue("app_in_foreground", FormAndroid_Application.isInForeground)
            track("device_sync_success", props)
        }

        /**
         * The failure event carries duration, retries and the error message, with no counts.
         */
        fun trackDeviceSyncFailure(syncAnalytics: SyncAnalytics) {
            val props = Properties()
            props.putValue("duration", syncAnalytics.duration)
            props.putValue("retries", syncAnalytics.retries)
            props.putValue("error_message", syncAnalytics.errorMessage)
            props.putValue("app_in_foreground", FormAndroid_Application.isInForeground)
            track("device_sync_failure", props)
        }

        /**
         * A DorvoNexAnalytics of type SettingKey.ALL is not reported. Other types send the key's
         * value string.
         */
        fun trackDorvoNexSuccess(dorvoNexAnalytics: DorvoNexAnalytics) {
            if (dorvoNexAnalytics.type == SettingKey.ALL) return
            val props = Properties()
            props.putValue("duration", dorvoNexAnalytics.duration)
            props.putValue("type", dorvoNexAnalytics.type.value)
            props.putValue("app_in_foreground", FormAndroid_Application.isInForeground)
            track("device_micro_sync_success", props)
        }

        /**
         * Same ALL exclusion as the success path, plus the error message.
         */
        fun trackDorvoNexFailure(dorvoNexAnalytics: DorvoNexAnalytics) {
            if (dorvoNexAnalytics.type == SettingKey.ALL) return
            val props = Properties()
            props.putValue("duration", dorvoNexAnalytics.duration)
            props.putValue("type", dorvoNexAnalytics.type.value)
            props.putValue("error_message", dorvoNexAnalytics.errorMessage)
            props.putValue("app_in_foreground", FormAndroid_Application.isInForeground)
            track("device_micro_sync_failure", props)
        }

        /**
         * Version string of the dismissed firmware update.
         */
        fun trackOtaDismissed(version: String) {
            val props = Properties()
            props.putValue("version", version)
            track("device_ota_dismissed", props)
        }

        /**
         * isFirstOta is supplied by the caller; the OTA figures come from OtaAnalytics as
         * recorded.
         */
        fun trackOtaSuccess(otaAnalytics: OtaAnalytics, isFirstOta: Boolean) {
            val props = Properties()
            props.putValue("duration", otaAnalytics.duration)
            props.putValue("retries", otaAnalytics.retries)
            props.putValue("retried_packets", otaAnalytics.retriedPackets)
            props.putValue("firmware_from", otaAnalytics.firmwareFrom)
            props.putValue("firmware_to", otaAnalytics.firmwareTo)
            props.putValue("chunk_delay", otaAnalytics.chunkDelay)
            props.putValue("is_first_ota", isFirstOta)

            track("device_ota_success", props)
        }

        /**
         * Same keys as trackOtaSuccess, except that error_message replaces retried_packets.
         */
        fun trackOtaFailure(otaAnalytics: OtaAnalytics, isFirstOta: Boolean) {
            val props = Properties()
            props.putValue("duration", otaAnalytics.duration)
            props.putValue("retries", otaAnalytics.retries)
            props.putValue("error_message", otaAnalytics.errorMessage)
            props.putValue("firmware_from", otaAnalytics.firmwareFrom)
            props.putValue("firmware_to", otaAnalytics.firmwareTo)
            props.putValue("chunk_delay", otaAnalytics.chunkDelay)
            props.putValue("is_first_ota", isFirstOta)

            track("device_ota_failure", props)
        }

        /**
         * source is the caller's label for where the update was started.
         */
        fun trackOtaStarted(source: String) {
            val props = Properties()
            props.putValue("source", source)
            track("device_ota_started", props)
        }

        /**
         * The brightness and orientation updates send the new value before the old one, in
         * matching key pairs.
         */
        fun trackBrightnessUpdate(newValue: Int, oldValue: Int) {
            val props = Properties()
            props.putValue("new_value", newValue)
            props.putValue("old_value", oldValue)
            track("device_brightness_update", props)
        }

        fun trackOrientationUpdate(newValue: String, oldValue: String) {
            val props = Properties()
            props.putValue("new_value", newValue)
            props.putValue("old_value", oldValue)
            track("device_orientation_update", props)
        }

        /**
         * The caller supplies the user id here instead of having it read from UserManager.
         */
        fun trackUnsyncedDashboardUpdate(userId: String) {
            val props = Properties()
            props.putValue("user_id", userId)
            track("unsynced_dashboard_update", props)
        }

        /**
         * toggle_to_state is the new auto-sync state. soc_value is the Int the caller gives with
         * it.
         */
        fun trackAutoSyncUpdate(toggle: Boolean, socValue: Int) {
            val props = Properties()
            props.putValue("toggle_to_state", toggle)
            props.putValue("soc_value", socValue)
            track("device_auto_sync_update", props)
        }

        /**
         * The notification type string is sent as is under notification_clicked.
         */
        fun trackNotificationClicked(notificationType: String) {
            val props = Properties()
            props.putValue("notification_type", notificationType)
            track("notification_clicked", props)
        }

        /**
         * The event name is the enum's key, with only "enabled" attached. Example:
         * LOCATION_PERMISSION granted sends location_permission with enabled = true.
         */
        fun trackPermission(permissionType: PermissionType, enabled: Boolean) {
            val props = Properties()
            props.putValue("enabled", enabled)
            track(permissionType.permissionKey, props)
        }

        /**
         * The filter combination string that returned no workouts.
         */
        fun trackWorkoutLibraryZeroWorkouts(filterCombo: String) {
            val props = Properties()
            props.putValue("workout_library_combo", filterCombo)
            track("workout_library_zero_workouts", props)
        }

        /**
         * optionKey is trimmed before it is sent as workout_finder_combo.
         */
        fun trackDorneTecFilter(optionKey: String) {
            val props = Properties()
            props.putValue("workout_finder_combo", optionKey.trim().toString())
            track("workout_finder_filter", props)
        }

        fun trackWorkoutDetailsToggle(value: String) {
            val props = Properties()
            props.putValue("value", value)
            track("workout_details_toggle_changed", props)
        }

        /**
         * Success event keyed by the workout and the activity it was rated on.
         */
        fun trackSwimRatingSuccess(workoutId: String, activityId: String) {
            val props = Properties()
            props.putValue("workout_dismissed", workoutId)
            props.putValue("workout_activityId", activityId)
            track("workout_swim_rating_success", props)
        }

        /**
         * A missing score is sent as -1, so a score that was never given can be told apart from a
         * real value. The comment is sent even when null.
         */
        fun trackSwimRatingDismissed(workoutId: String, activityId: String, overallScore: Int?, challengeScore: Int?, optionalComment: String?) {
            val props = Properties()
            props.putValue("workout_dismissed", workoutId)
            props.putValue("workout_activityId", activityId)
            props.putValue("workout_overall_score", overallScore ?: -1)
            props.putValue("workout_challenge_score", challengeScore ?: -1)
            props.putValue("workout_comment", optionalComment)
            track("workout_swim_rating_dismissed", props)
        }

        /**
         * Drill type and progression strings, as given.
         */
        fun trackWorkoutDrillVideoViewed(type: String, progression: String) {
            val props = Properties()
            props.putValue("workout_drill", type)
            props.putValue("workout_drill_progression", progression)
            track("workout_drill_video_viewed", props)
        }

        /**
         * User and comment reports carry only the reason string.
         */
        fun trackUserReported(reason: String) {
            val props = Properties()
            props.putValue("reason", reason)
            track("user_reported", props)
        }

        fun trackCommentReported(reason: String) {
            val props = Properties()
            props.putValue("reason", reason)
            track("activity_comment_reported", props)
        }

        /**
         * A non-null props is filled in place. collection_index and collection_name are added only
         * when non-null.
         */
        fun trackWorkoutSaveSuccess(workoutId: String, collectionIndex: Int?, collectionName: String?, props: Properties?) {
            val eventProps = props ?: Properties()
            eventProps.putValue("workout_saved", workoutId)
            collectionIndex?.let { eventProps.putValue("collection_index", it) }
            collectionName?.let { eventProps.putValue("collection_name", it) }
            track("workout_save_success", eventProps)
        }

        /**
         * drillType is matched against MovementState values: moving becomes "swim", turn "turn"
         * and rest "rest". A null or unmatched value sends screen "".
         */
        fun trackDrillScreen(eventName: String, drillType: String?) {
            val screen = when (drillType) {
                MovementState.MOVING.value -> "swim"
                MovementState.TURN.value -> "turn"
                MovementState.REST.value -> "rest"
                else -> ""
            }
            val props = Properties()
            props.putValue("screen", screen)
            track(eventName, props)
        }

        /**
         * add true sends action "add", false sends "remove". Nullable fields are put even when
         * null, and an empty description is sent as null.
         */
        fun trackBookmarkClicked(add: Boolean, workoutId: String, screen: String?, collectionName: String?, collectionDescription: String?, collectionIndex: Int?) {
            val action = if (add) "add" else "remove"
            val props = Properties()
            props.putValue("action", action)
            props.putValue("workout_id", workoutId)
            props.putValue("screen_name", screen)
            props.putValue("collection_name", collectionName)
            props.putValue("collection_description", collectionDescription?.takeIf { it.isNotEmpty() })
            props.putValue("collection_index", collectionIndex)
            track("bookmark_clicked", props)
        }

        /**
         * came_from set here is replaced by trackScreenViewWithSource, which always writes the
         * cameFrom passed to it, under its blank-to-null rule.
         */
        fun trackGiftScreenView(activity: Activity?, screenName: String, currency: String?, cameFrom: String?) {
            val props = Properties()
            currency?.let { props.putValue("defaulted_currency", it) }
            cameFrom?.let { props.putValue("came_from", it) }
            trackScreenViewWithSource(activity, screenName, props, "screen_view_gift", cameFrom)
        }

        /**
         * selected_currency is added only when a currency is known.
         */
        fun trackGiftUnlockProceed(currency: String?) {
            val props = Properties()
            currency?.let { props.putValue("selected_currency", it) }
            track("gift_unlock_proceed", props)
        }

        /**
         * plan_id and plan_id_previous are added only when given. cameFrom then goes through
         * trackScreenViewWithSource's came_from rule.
         */
        fun trackPlansScreenView(activity: Activity?, screenName: String, cameFrom: String? = null, currentPlan: String? = null, previousPlan: String? = null) {
            val props = Properties()
            currentPlan?.let { props.putValue("plan_id", it) }
            previousPlan?.let { props.putValue("plan_id_previous", it) }

            trackScreenViewWithSource(activity, screenName, props, "screen_view_plans", cameFrom)
        }

        /**
         * Does not use trackScreenViewWithSource. It sends only screen_class, with no screen_name,
         * under screen_view_plan_filters. A null activity sends nothing.
         */
        fun trackPlanFiltersScreen(activity: Activity?) {
            activity ?: return
            val props = Properties()
            props.putValue("screen_class", activity.javaClass.simpleName)

            track("screen_view_plan_filters", props)
        }

        /**
         * The feed tile event has no came_from source, so came_from is written with a null value.
         */
        fun trackFeedTileScreenView(activity: Activity?, screen: String?, props: Properties?) {
            trackScreenViewWithSource(activity, screen, props, "screen_view_feed_tile")
        }

        /**
         * specificScreen is passed as the cameFrom source, so a blank string is sent as null.
         */
        fun trackGoalsScreenView(activity: Activity?, screen: String?, value: Properties?, specificScreen: String?) {
            trackScreenViewWithSource(activity, screen, value, "screen_view_goals", specificScreen)
        }

        /**
         * Both Instant values are put as given, including null.
         */
        fun trackGoalsHistoricWeekTap(start: Instant?, end: Instant?) {
            val props = Properties()
            props.putValue("week_starting", start)
            props.putValue("week_ending", end)
            track("goals_historic_week_tap", props)
        }

        /**
         * Sends the swim-days target as the user's first goal value.
         */
        fun trackGoalsOnboarded(swimEventsGoalValue: Int) {
            val props = Properties()
            props.putValue("swimdays_target", swimEventsGoalValue)
            track("goals_onboarded", props)
        }

        /**
         * The subscription events from here through trackPaymentThankYouCta each send one
         * caller-supplied value under a fixed key.
         */
        fun trackGogglesVerificationPrompt(verificationReason: String) {
            val props = Properties()
            props.putValue("verification_reason", verificationReason)
            track("subs_goggles_verification_prompt", props)
        }

        fun trackMembershipGiftClicked(ctaText: String) {
            val props = Properties()
            props.putValue("cta_text", ctaText)
            track("subs_membership_gift_clicked", props)
        }

        fun trackNoThanksCta(ctaValue: String) {
            val props = Properties()
            props.putValue("cta_value", ctaValue)
            track("subs_no_thanks_cta", props)
        }

        /**
         * The membership activation and redeem events all carry the entered code under
         * activation_code.
         */
        fun trackActivateMembership(code: String) {
            val props = Properties()
            props.putValue("activation_code", code)
            track("subs_activate_membership", props)
        }

        fun trackActivateMembershipCancel(code: String) {
            val props = Properties()
            props.putValue("activation_code", code)
            track("subs_activate_membership_cancel", props)
        }

        fun trackActivateRedeem(code: String) {
            val props = Properties()
            props.putValue("activation_code", code)
            track("subs_activate_redeem", props)
        }

        fun trackActivateRedeemRetry(code: String) {
            val props = Properties()
            props.putValue("activation_code", code)
            track("subs_activate_redeem_retry", props)
        }

        fun trackRestorePurchase(didRestore: Boolean) {
            val props = Properties()
            props.putValue("did_restore", didRestore)
            track("subs_restore_purchase", props)
        }

        fun trackSplashAudioTrigger(isAudioEnabled: Boolean) {
            val props = Properties()
            props.putValue("is_audio_enabled", isAudioEnabled)
            track("subs_splash_audio_trigger", props)
        }

        fun trackSplashCta(ctaValue: String) {
            val props = Properties()
            props.putValue("cta_value", ctaValue)
            track("subs_splash_cta", props)
        }

        fun trackPaymentThankYouCta(ctaValue: String) {
            val props = Properties()
            props.putValue("cta_value", ctaValue)
            track("subs_payment_thankyou_cta", props)
        }

        /**
         * Sends the bare event name with null properties.
         */
        fun trackSwimBreakdownTap() {
            track("home_swim_breakdown_tap", null)
        }

        fun trackPlansFilterFollowed(planId: String) {
            val props = Properties()
            props.putValue("plan_id", planId)
            track("plans_filter_followed", props)
        }

        /**
         * Trimmed before sending, as in trackWorkoutFilterShown.
         */
        fun trackPlansFilterSequence(filtersSelected: String) {
            val props = Properties()
            props.putValue("order_sequence", filtersSelected.trim().toString())
            track("plans_filter_sequence", props)
        }

        fun trackPlanFollowClicked(planId: String) {
            val props = Properties()
            props.putValue("plan_id", planId)
            track("plan_follow_clicked", props)
        }

        /**
         * Sends the start event first and then sets startTime one second ahead. The watch time
         * that trackPlanVideoStop reports is therefore counted from one second after this call.
         * videoLengthSeconds reads the media metadata on the calling thread before the event is
         * sent.
         */
        fun trackPlanVideoStart(planId: String, videoUri: String) {
            val props = Properties()
            props.putValue("plan_id", planId)
            props.putValue("video_length", videoLengthSeconds(videoUri))
            track("plan_video_start", props)
            startTime = System.currentTimeMillis() + 1000 // Adding buffer time
        }

        /**
         * activePlans is sent under the user_plan_id key.
         */
        fun trackPlanEndEarlyClicked(activePlans: Int, planId: String) {
            val eventProps = Properties()
            eventProps.putValue("user_plan_id", activePlans)
            eventProps.putValue("plan_id", planId)
            track("plan_end_early_clicked", eventProps)
        }

        /**
         * time_watched depends on trackPlanVideoStart having set startTime. Example: a start at
         * time T stores T + 1000; a stop at T + 31,000 gives (31,000 - 1,000) / 1000 = 30 seconds.
         */
        fun trackPlanVideoStop(planId: String, videoUrl: String) {
            val props = Properties()
            props.putValue("plan_id", planId)
            props.putValue("video_length", videoLengthSeconds(videoUrl))
            props.putValue("time_watched", (System.currentTimeMillis() - startTime) / 1000)

            track("plan_video_stop", props)
        }

        /**
         * METADATA_KEY_DURATION is a millisecond string. It is parsed to Int and divided down to
         * whole seconds; a missing duration gives 0. Example: "95400" gives 95. The finally block
         * releases the retriever even when setDataSource throws, and that exception still reaches
         * the caller.
         */
        private fun videoLengthSeconds(url: String): Int {
            val mediaRetriever = MediaMetadataRetriever()
            try {
                mediaRetriever.setDataSource(url, hashMapOf())
                val videoDuration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
                return (videoDuration?.div(1000)) ?: 0
            } finally {
                mediaRetriever.release()
            }
        }

        fun trackPlanSwiped(workoutId: String) {
            val props = Properties()
            props.putValue("workout_id", workoutId)
            track("plan_swiped", props)
        }

        /**
         * Every argument is required, including user_id, which is supplied by the caller and not
         * read from UserManager.
         */
        fun trackPlanSkipWeek(week: Int, planId: String, userPlanId: String, userId: String) {
            val props = Properties()
            props.putValue("week_skipped", week)
            props.putValue("plan_id", planId)
            props.putValue("user_plan_id", userPlanId)
            props.putValue("user_id", userId)

            track("plan_skip_week_clicked", props)
        }

        fun trackPlanUnfollowClicked(planId: String) {
            val props = Properties()
            props.putValue("plan_id", planId)
            track("plan_unfollow_clicked", props)
        }

        /**
         * plan_id is added only when known, so trackBackPress sends an empty property map.
         */
        fun trackPlanBackButton(planId: String? = null) {
            val props = Properties()
            planId?.let { props.putValue("plan_id", it) }
            track("plan_back_button", props)
        }

        fun trackPlanFinishingStrongDone() {
            track("plan_finishing_strong_done", null)
        }

        /**
         * The collection, bookmarks and workout builder screen methods differ only in the
         * screenView they pass. specificScreen becomes the came_from source.
         */
        fun trackCollectionScreenView(activity: Activity?, screen: String?, value: Properties?, specificScreen: String?) {
            trackScreenViewWithSource(activity, screen, value, "screen_view_collection", specificScreen)
        }

        fun trackBookmarksScreenView(activity: Activity?, screen: String?, value: Properties? = null, specificScreen: String? = null) {
            trackScreenViewWithSource(activity, screen, value, "screen_view_bookmarks", specificScreen)
        }

        /**
         * Needs no activity. It sends directly with screen_name fixed to
         * "workout_builder_set_list" and the caller's value as event_name.
         */
        fun trackZenlaToScreenView(eventName: String) {
            val props = Properties()
            props.putValue("screen_name", "workout_builder_set_list")
            props.putValue("event_name", eventName)
            track("screen_view_workout_builder", props)
        }

        /**
         * Activity-scoped workout builder screen view. A null activity or screen sends nothing.
         */
        fun trackZenlaToScreen(activity: Activity?, screen: String?, props: Properties? = null, specificScreen: String? = null) {
            trackScreenViewWithSource(activity, screen, props, "screen_view_workout_builder", specificScreen)
        }

        /**
         * The sign_in methods below all send the same event name and differ only in event_name and
         * whether a value is attached.
         */
        fun trackSignInScreenView(screen: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "screen_view")
            track("sign_in", props)
        }

        fun trackSignInBack(screen: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "click_back")
            track("sign_in", props)
        }

        fun trackSignInButtonClick(screen: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "button_click")
            props.putValue("value", value)
            track("sign_in", props)
        }

        fun trackSignInPrimaryCta(screen: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "primary_cta_clicked")
            props.putValue("value", value)
            track("sign_in", props)
        }

        fun trackSignInSecondaryCta(screen: String, value: String) {
            val props = Properties()
            props.putValue("screen_name", screen)
            props.putValue("event_name", "secondary_cta_clicked")
            props.putValue("value", value)
            track("sign_in", props)
        }

        /**
         * The user id is logged before the Robolectric check, so it is logged in tests too. The
         * steps run in order: identify, reset, build the traits, store them, then identify again
         * with them.
         */
        fun identifyUser(user: CurrentUser) {
            AppLogger.logVerbose(TAG, "AnalyticsUtil: Setting user ID ${user.id}")

            if (!EmulatorDetector.isRobolectric()) {
                try {
                    val analytics = Analytics.with(FormAndroid_Application.appContext)
                    // This first identify goes out before reset. The reset then clears the
                    // identity Segment stores on the device, so the identify at the end of this
                    // block is the one that carries the traits.
                    analytics.identify(user.id)
                    val traits = Traits()
                    analytics.reset()

                    // is_production is true only when the environment name is exactly
                    // "Production".
                    traits.put("is_production", (FormAndroid_Application.buildEnvironment.envName == "Production"))
                    traits.put("user_timezone", DateUtils.getDefaultZoneId().id)
                    traits.put("is_network_available", ApiClient.isNetworkAvailable())
                    val bleDevice = BleDeviceManager.getInstance()
                    // A null BleDeviceManager instance reports the goggles as not connected.
                    traits.put("is_goggles_connected", bleDevice?.isConnected() ?: false)
                    traits.put("is_subscribed", UserManager.getInstance().subscription.isCalvoZoTrialPeriod)

                    // The saved app properties can add further traits. When there are none, this
                    // step is skipped.
                    UserPreferences.getInstance().getUserAppProperties()?.addTraits(traits)

                    // The traits are stored before the identify call, so any NullPointerException
                    // after this point still leaves them in place for setTraitAndIdentify.
                    sharedTraits = traits
                    analytics.identify(user.id, sharedTraits, null)

                } catch (e: NullPointerException) {
                    // Segment may throw a NullPointerException here; it is ignored
                }
            }
        }

        // Members that callers reach under other names: each is passed to the tracker method
        // that does the same, or sends its event through track().

        private fun event(name: String, vararg values: Pair<String, Any?>) {
            // Null values are dropped instead of being sent. Example: event("video_playback",
            // "media_url" to null, "is_autoplay" to true) sends only is_autoplay.
            val props = Properties()
            values.forEach { (key, value) -> if (value != null) props.putValue(key, value) }
            track(name, props)
        }

        /**
         * Returns the companion object itself, so AnalyticsTracker.DEFAULT.trackX(...) calls the
         * same methods as AnalyticsTracker.trackX(...).
         */
        val DEFAULT: Companion get() = this

        /**
         * One-argument form; it sends the event name with null properties.
         */
        fun logEvent(eventName: String) = trackEvent(eventName)
        fun logEvent(generalEventName: String, screenName: String, eventName: String?, value: String? = null) =
            trackGeneralEvent(generalEventName, screenName, eventName, value)
        /**
         * Four-string form of trackGeneralEvent. It resolves apart from the one-argument
         * trackEvent by its argument count.
         */
        fun trackEvent(generalEventName: String, screenName: String, eventName: String, value: String? = null) =
            trackGeneralEvent(generalEventName, screenName, eventName, value)
        /**
         * Despite its name, this sends a screen_view_collection screen view through
         * trackCollectionScreenView.
         */
        fun trackEvent(activity: Activity?, screen: String?, value: Properties?, specificScreen: String?) =
            trackCollectionScreenView(activity, screen, value, specificScreen)
        fun trackZenlaToEvent(eventName: String, sessionUuid: String) = trackEventWithSession(eventName, sessionUuid)
        fun trackPrimaryCtaClicked(segmented: Boolean, flow: String, ctaLabel: String) = trackPrimaryCtaOnboarding(segmented, flow, ctaLabel)
        fun trackSecondaryCtaClicked(isOnboarding: Boolean, screenNametext: String, dynamicMap: String) =
            trackSecondaryCtaOnboarding(isOnboarding, screenNametext, dynamicMap)
        fun trackEditFieldChanged(editEvent: String) = trackEditEvent(editEvent)
        fun trackWorkoutCreate(ctaClicked: String, creationMethod: String) = trackCreateWorkout(ctaClicked, creationMethod)
        fun trackCta(ctaClicked: String, creationMethod: String) = trackCreateWorkout(ctaClicked, creationMethod)
        fun isBluetoothEnabled(): Boolean = isBluetoothOn()
        /**
         * Mirrors the gate in track(): false under Robolectric, where no events are sent.
         */
        fun isEnabled(): Boolean = !EmulatorDetector.isRobolectric()
        fun logOtaSuccess(otaAnalytics: OtaAnalytics, isFirstOta: Boolean) = trackOtaSuccess(otaAnalytics, isFirstOta)
        fun logOtaFailure(otaAnalytics: OtaAnalytics, isFirstOta: Boolean) = trackOtaFailure(otaAnalytics, isFirstOta)
        fun logSyncSuccess(syncAnalytics: SyncAnalytics) = trackDeviceSyncSuccess(syncAnalytics)
        fun logSyncFailure(syncAnalytics: SyncAnalytics) = trackDeviceSyncFailure(syncAnalytics)
        fun logDorvoNexSuccess(dorvoNexAnalytics: DorvoNexAnalytics) = trackDorvoNexSuccess(dorvoNexAnalytics)
        fun logDorvoNexFailure(dorvoNexAnalytics: DorvoNexAnalytics) = trackDorvoNexFailure(dorvoNexAnalytics)
        /**
         * A null fragment gives null without going through the fragment mapping.
         */
        fun screenNameForFragment(fragment: Fragment?): String? = fragment?.let { onboardingScreenView(it) }
        fun screenNameFor(fragment: Fragment?): String? = screenNameForFragment(fragment)
        fun getScreenName(fragment: Fragment?): String? = screenNameForFragment(fragment)
        fun trackScreen(activity: Activity?, fragment: Fragment) = trackFragmentScreenView(activity, fragment)
        fun trackFragment(activity: Activity?, fragment: Fragment) = trackFragmentScreenView(activity, fragment)
        fun onFragmentVisible(activity: Activity?, fragment: Fragment) = trackFragmentScreenView(activity, fragment)
        fun onActivityResumed(activity: Activity?) = trackMappedScreenView(activity)
        /**
         * A null user is ignored, which leaves any earlier identity and shared traits in place.
         */
        fun setCurrentUser(user: CurrentUser?) { user?.let { identifyUser(it) } }
        fun trackUser(user: CurrentUser?) = setCurrentUser(user)
        fun setUserProperty(key: String, value: Any) = setTraitAndIdentify(key, value)
        /**
         * Stored as the trait swim_days_goal. It has no effect until identifyUser has stored the
         * shared traits.
         */
        fun setSwimDaysGoal(goal: Int) = setTraitAndIdentify("swim_days_goal", goal)
        fun setAlleNorDetection(enabled: Boolean) = trackAlleNorChanged(enabled)
        fun setPermission(permissionType: PermissionType, enabled: Boolean) = trackPermission(permissionType, enabled)
        fun setPermissionGranted(permissionType: PermissionType, enabled: Boolean) = trackPermission(permissionType, enabled)
        fun setPermissionState(permissionType: PermissionType, enabled: Boolean) = trackPermission(permissionType, enabled)
        /**
         * The wrappers from here through trackStartQuestionnaire all send the same
         * firstLogin-gated onboarding screen view, with no value.
         */
        fun logScreenViewed(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun logScreenVisit(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun trackScreenViewed(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun trackSetupScreenView(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun trackPreScreenStart(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun trackStartQuestionnaire(firstLogin: Boolean, screen: String) = trackOnboardingScreenView(firstLogin, screen)
        fun trackDevicesFoundScreenView(firstLogin: Boolean, screen: String, devicesFound: Int) =
            trackOnboardingScreenView(firstLogin, screen, devicesFound)
        /**
         * firstLogin is accepted but unused. trackLinkClicked has no gate, so these three link
         * wrappers send the event on every call.
         */
        fun logLinkOpened(firstLogin: Boolean, screen: String, value: String) = trackLinkClicked(screen, value)
        fun trackLinkClick(firstLogin: Boolean, screen: String, value: String) = trackLinkClicked(screen, value)
        fun trackLinkOpened(screen: String, value: String) = trackLinkClicked(screen, value)
        fun logContinueClicked(firstLogin: Boolean, screen: String, value: String) = trackButtonClickOnboarding(firstLogin, screen, value)
        fun trackCelebration(isCelebratory: Boolean, messageHeader: String) = trackCelebrationScreenView(isCelebratory, messageHeader)
        fun trackCtaClick(isCelebratory: Boolean, messageHeader: String, value: String) =
            trackCelebrationButtonClick(isCelebratory, messageHeader, value)
        /**
         * Built with event(), so a null text leaves "value" out. This sends live_tile_cta_click, a
         * different event from trackIxriLinCta's live_tile_cta_clicked.
         */
        fun trackCtaClick(text: String?, screenName: String, isForMainFeed: Boolean, isAutoplayFeature: Boolean) =
            event("live_tile_cta_click", "screen_name" to screenName, "value" to text,
                "is_main_feed" to isForMainFeed, "is_autoplay" to isAutoplayFeature)
        fun trackHomeClick(text: String?, collection: String?, pos: Int?, expanded: Boolean?, isVideoPlayed: Boolean?,
                           link: String?, mediaUrl: String?, mediaLength: Int?) =
            trackIxriLinCta(text, collection, pos, expanded, isVideoPlayed, link, mediaUrl, mediaLength)
        fun trackIxriLinView(screenName: String?, configKey: String?) = trackIxriLinScreenView(screenName, configKey)
        /**
         * Every nullable argument that is null is dropped by event().
         */
        fun trackIxriLinEvent(screenName: String?, collection: String?, text: String?, link: String?, mediaUrl: String?, position: Int?) =
            event("live_tile_click", "screen_name" to screenName, "collection" to collection, "value" to text,
                "link" to link, "media_url" to mediaUrl, "position" to position)
        fun trackNotificationClick(notificationType: String) = trackNotificationClicked(notificationType)
        fun trackNotificationsPage(page: Int) = trackNotificationPageLoaded(page)
        fun trackFeedPage(page: Int) = trackFeedPageLoaded(page)
        fun trackEmptyWorkoutsSearch(filterCombo: String) = trackWorkoutLibraryZeroWorkouts(filterCombo)
        fun trackPoolLengthCancel(workoutId: String) = trackWorkoutPoolLengthCancel(workoutId)
        fun trackWorkoutReplacementCancelled(workoutId: String) = trackWorkoutReplacedCancelled(workoutId)
        fun trackWorkoutReplaced(savedId: String, unsavedId: String, position: Int, props: Properties?) =
            trackWorkoutReplacedConfirm(savedId, unsavedId, position, props)
        fun trackWorkoutDetailsViewed(workoutId: String, collectionIndex: Int?, collectionName: String?, props: Properties?) =
            trackWorkoutSaveSuccess(workoutId, collectionIndex, collectionName, props)
        fun onWorkoutRemoved(workoutId: String) = trackWorkoutUnsaved(workoutId)
        fun trackBookmarkSave(add: Boolean, workoutId: String, screen: String?, collectionName: String?,
                              collectionDescription: String?, collectionIndex: Int?) =
            trackBookmarkClicked(add, workoutId, screen, collectionName, collectionDescription, collectionIndex)
        fun trackDrillView(type: String, progression: String) = trackWorkoutDrillVideoViewed(type, progression)
        fun trackVerificationPrompt(reason: String) = trackGogglesVerificationPrompt(reason)
        fun trackAutoSyncToggled(toggle: Boolean, socValue: Int) = trackAutoSyncUpdate(toggle, socValue)
        fun trackSwimExport(share: Boolean, fileType: Int) = trackActivityExport(share, fileType)
        fun trackShareEvent(activityId: String, sourceScreen: Int, platform: String) = trackActivityShare(activityId, sourceScreen, platform)
        fun trackSplashAudio(isAudioEnabled: Boolean) = trackSplashAudioTrigger(isAudioEnabled)
        fun trackPlanOnboardingView(activity: Activity?, screenName: String) = trackPlansScreenView(activity, screenName)
        /**
         * planId is passed as the current plan, so it is sent as plan_id. No previous plan is
         * sent.
         */
        fun trackWithActivity(activity: Activity?, screenName: String, cameFrom: String? = null, planId: String? = null) =
            trackPlansScreenView(activity, screenName, cameFrom, planId)
        /**
         * Both of these wrappers send a plain "screen_view", with no props or source.
         */
        fun trackPopupView(activity: Activity?, screenName: String) = trackScreenViewWithSource(activity, screenName)
        fun logScreenView(activity: Activity?, screenName: String) = trackScreenViewWithSource(activity, screenName)
        fun trackActivityEvent(activity: Activity?, screenName: String, props: Properties?) = trackScreenViewWithSource(activity, screenName, props)
        fun trackTileClick(activity: Activity?, screenName: String, props: Properties?) = trackScreenViewWithSource(activity, screenName, props)
        fun logScreen(screenName: String) = trackScreenView(screenName)
        /**
         * event defaults to "", which gives the plain "screen_view" event. sourceScreen becomes
         * came_from.
         */
        fun trackScreenView(activity: Activity?, screenName: String?, sourceScreen: String? = null, event: String = "") =
            trackScreenViewWithSource(activity, screenName, null, event, sourceScreen)
        fun trackScreenView(activity: Activity?, fragment: Fragment) = trackFragmentScreenView(activity, fragment)
        /**
         * Three-string form, which resolves apart from the other trackScreenView overloads by its
         * parameter types. It sends a general event, not a screen view.
         */
        fun trackScreenView(generalEventName: String, screenName: String, eventName: String) =
            trackGeneralEvent(generalEventName, screenName, eventName)
        fun trackScreenEvent(activity: Activity?, screenName: String, props: Properties?) = trackScreenViewWithSource(activity, screenName, props)
        fun trackScreenResume(screenName: String, value: String, position: Int) =
            event("screen_resume", "screen_name" to screenName, "value" to value, "position" to position)
        /**
         * Sends "screen_view" as the event name itself, and only when isOnboarding is true.
         */
        fun trackScreenEventIf(isOnboarding: Boolean, screenName: String) = trackScreenEventIfEnabled(isOnboarding, screenName, "screen_view")
        fun trackCalvoZoScreenView(generalEventName: String, screenName: String, eventName: String) =
            trackGeneralEvent(generalEventName, screenName, eventName)
        fun trackButtonEvent(screenName: String, value: String, eventName: String) = trackSecondaryCta(screenName, value, eventName)
        fun trackPrimaryCtaJson(screenName: String, json: JSONObject, location: String) = trackPrimaryCtaWithDetails(screenName, json, location)
        fun trackPrimaryCtaEvent(screen: String, value: String) = trackCarouselCta(screen, value)
        fun trackSecondaryCtaEvent(screen: String, value: String) = trackSecondaryCarouselCta(screen, value)
        /**
         * position is zero-based, as in trackIntroScreenReached.
         */
        fun trackCarouselScreenView(screen: String, position: Int) = trackIntroScreenReached(screen, position)
        fun trackOnboardingCarouselScreen(screen: String, position: Int, messageHeader: String?) =
            trackIntroScreenReached(screen, position, messageHeader)
        fun trackDisconnect(serviceType: String) = trackExternalServiceUnlinked(serviceType)
        fun logServiceConnected(serviceType: String) = trackExternalServiceLinked(serviceType)
        fun setWeekRange(start: Instant?, end: Instant?) = trackGoalsHistoricWeekTap(start, end)
        fun logPlanSaved(planId: String) = trackPlanFollowClicked(planId)
        fun logPlanFilterSelection(filtersSelected: String) = trackPlansFilterSequence(filtersSelected)
        fun logPlanEnded(activePlans: Int, planId: String) = trackPlanEndEarlyClicked(activePlans, planId)
        fun trackBackPress() = trackPlanBackButton()
        /**
         * source and destination are sent as the Int codes given.
         */
        fun trackBackPressed(source: Int, destination: Int) = event("back_click", "source" to source, "destination" to destination)
        fun logQuestionShown(question: String) = event("question_shown", "question" to question)
        fun logQuestionAnswer(question: String, answer: String) = event("question_answered", "question" to question, "answer" to answer)
        fun trackVideoPlayback(mediaUrl: String?, isAutoPlay: Boolean) = event("video_playback", "media_url" to mediaUrl, "is_autoplay" to isAutoPlay)
        /**
         * duration is whole seconds from Long division, as in trackIxriLinVideoEnded. A null
         * mediaUrl is dropped.
         */
        fun trackVideoWatch(mediaUrl: String?, startedAt: Long) =
            event("video_watch", "media_url" to mediaUrl, "duration" to (System.currentTimeMillis() - startedAt) / 1000)
        fun trackMelnoTraAction(value: String) = event("melnotra_action", "value" to value)
        fun trackDescriptionEvent(eventName: String) = trackEvent(eventName)
        fun trackPromptAction(value: String) = event("prompt_action", "value" to value)
        fun trackCtaTap(value: String?, screenName: String) = event("cta_click", "screen_name" to screenName, "value" to value)
        fun trackWorkoutCta(value: String?, screenName: String) = trackCtaTap(value, screenName)
        fun trackSwimHistoryClicked() = trackEvent("swim_history_clicked")
        fun trackSwimFeedbackClick(screenName: String, click: String) = trackButtonClick(screenName, click)
        fun trackRedeemRetry(code: String) = event("redeem_retry", "code" to code)
        fun trackActivationCode(code: String) = event("subs_activation_code", "code" to code)
        fun trackActivationCancel(code: String) = event("subs_activation_cancel", "code" to code)
        /**
         * The code is sent as its string form; a null code drops the key.
         */
        fun logRedeemCode(code: Any?) = event("redeem_code", "code" to code?.toString())
        fun trackGiftCheckout(currency: String?) = trackGiftUnlockProceed(currency)
        /**
         * The caller's value is passed as the section argument, so it is sent under "value" with
         * the caller's event name.
         */
        fun trackCustomEvent(eventName: String, screenName: String, value: String) = trackScreenEvent(screenName, value, eventName)
        fun trackCreateAccountStep(segmented: Boolean, flow: String) = trackOnboardingScreenView(segmented, flow)
        fun setState(state: String) = event("pairing_state", "state" to state)
        /**
         * The tab index goes through BottomNavKeys, so an out-of-range index sends value "".
         */
        fun setLastTabTouched(item: Int) = trackBottomNavTap(item)
        /**
         * elapsedSeconds is sent as given under "duration".
         */
        fun sendAnalyticsSessionTime(elapsedSeconds: Int) = event("session_time", "duration" to elapsedSeconds)
        fun profileSetupCompleted() = trackAboutYouComplete()
        fun logScreenTypeEvent(eventName: String, screenType: String) = event(eventName, "screen_type" to screenType)
        /**
         * Maps the paired-success arguments onto the Garmin checklist completion event.
         */
        fun trackPairedSuccess(skipped: Boolean, firstStep: Int, breathingSide: Int? = null, orientationChanged: Boolean? = null) =
            trackGarminChecklistComplete(skipped, firstStep, breathingSide, orientationChanged)
    }

    /**
     * Turns a bottom navigation index into its event value. Example: 3 gives "bottom_nav_goggles".
     * Any index outside 0 to 4 gives "".
     */
    object BottomNavKeys {
        fun bottomNavKey(item: Int): String {
            return when (item) {
                0 -> "bottom_nav_home"
                1 -> "bottom_nav_feed"
                2 -> "bottom_nav_workouts"
                3 -> "bottom_nav_goggles"
                4 -> "bottom_nav_calvozo"
                else -> ""
            }
        }

    }

    /**
     * Converts a camelCase drill type to its snake_case key. Example: "sixKickSwitch" gives
     * "six_kick_switch". Unknown types give "".
     */
    object DrillTypes {
        fun drillKey(drillType: String): String {
            return when (drillType) {
                "fists" -> "fists"
                "oneArm" -> "one_arm"
                "catchup" -> "catchup"
                "sixKickSwitch" -> "six_kick_switch"
                "dogPaddle" -> "dog_paddle"
                else -> ""
            }
        }
    }

    /**
     * Each key is used as the event name by trackPermission, not as a property value.
     */
    enum class PermissionType(val permissionKey: String) {
        CONTACT_PERMISSION("contacts_permission"),
        LOCATION_PERMISSION("location_permission"),
        PHOTO_PERMISSION("photos_permission"),
        STORAGE_PERMISSION("storage_permission"),
        PUSH_NOTIFICATION_PERMISSION("push_notification_permission");
    }

    /**
     * metricKey gives the base key, and the other methods append a suffix only when that base is
     * non-empty. An unknown metric name therefore stays "" in every form.
     */
    object SwimMetricNames {
        fun metricKey(metricName: String): String {
            return when (metricName) {
                "peakHeadRollAvg" -> "peak_roll"
                "headToNeutralTimeAvg" -> "time_to_neutral"
                "singleIntervalPacingAvg" -> "interval_pacing"
                "headPitchAvg" -> "head_pitch"
                "normalizedSwimdexAvg" -> "form_score"
                "multiIntervalPacingAvg" -> "set_pacing"
                else -> ""
            }
        }

        /**
         * Example: "headPitchAvg" gives "head_pitch", and this returns "head_pitch_by_length".
         */
        fun lengthMetricKey(metricName: String): String {
            return metricKey(metricName).let {
                if (it.isNotEmpty()) "${it}_by_length" else it
            }
        }

        /**
         * Returns the object itself, so callers can write SwimMetricNames.instance.metricKey(...).
         */
        val instance: SwimMetricNames get() = this

        /** eventMetricKey and profileMetricKey as the education screen names them. */
        fun metricName(metricName: String): String = eventMetricKey(metricName)

        /**
         * Forwards to profileMetricKey with the same swim flag.
         */
        fun metricContext(metricName: String, swim: Boolean): String = profileMetricKey(metricName, swim)

        /**
         * Example: "normalizedSwimdexAvg" gives "events_form_score".
         */
        fun eventMetricKey(metricName: String): String {
            return metricKey(metricName).let {
                if (it.isNotEmpty()) "events_${it}" else it
            }
        }

        /**
         * swim chooses the suffix. Example: "peakHeadRollAvg" gives "peak_roll_swim" when swim is
         * true and "peak_roll_profile" when it is false.
         */
        fun profileMetricKey(metricName: String, swim: Boolean): String {
            val suffix = if (swim) "_swim" else "_profile"
            return metricKey(metricName).let {
                if (it.isNotEmpty()) "${it}${suffix}" else it
            }
        }

        /**
         * Example: "multiIntervalPacingAvg" gives "set_pacing_trend_details".
         */
        fun trendMetricKey(metricName: String): String {
            return metricKey(metricName).let {
                if (it.isNotEmpty()) "${it}_trend_details" else it
            }
        }
    }
}
