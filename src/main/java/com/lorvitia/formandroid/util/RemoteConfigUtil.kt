/*
 * Builds lists of Carousel slides for onboarding, education, launch and home-tile screens from
 * JSON kept in Firebase Remote Config. Each builder reads a list key and, in most cases, a
 * matching "_complete" key through the companion's fetchCarouselList and fetchCarousel. It maps
 * every parsed BaseIxriLinConfig to a Carousel, appends the one closing slide with its button
 * fields last, and asks Glide to preload each slide's media URL into its cache. Config that is
 * missing or fails to parse gives fewer or no slides and a debug log line, not an exception from
 * these builders. Two builders share the "shouldShowCalvoZoOnboardingCarousel" preference:
 * whichever runs first with the flag still true prepends the head coach intro slides and clears
 * the flag for both.
 */
package com.lorvitia.formandroid.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.model.remoteconfig.SolteNexRemoteConfig
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.resources.StringResourceIds

/**
 * The class is abstract and keeps no state of its own. Its nested objects group the builders by
 * feature, and every builder goes through the companion's private fetch helpers, so a change to
 * parsing or Remote Config access in those helpers reaches every carousel at once.
 */
abstract class RemoteConfigUtil {
    object SolteNexConfig {
        /**
         * Log tag for AppLogger, taken from the object's simple class name. Each nested object
         * keeps its own copy of this pattern, so log lines can be told apart by feature.
         */
        private val TAG = SolteNexConfig::class.java.simpleName

        /**
         * A computed getter, not a stored value: every read calls Remote Config and parses
         * "smart_coach_config" again. Two reads return two separate lists, so changes made to one
         * returned list are never seen by the next read.
         */
        val config: List<SolteNexRemoteConfig> get() {
            // ensureInitialized is called on the shared FirebaseRemoteConfig instance before the
            // read, but the task it returns is not awaited here. getString therefore reads
            // whatever values are active at this moment.
            FirebaseRemoteConfig.getInstance().ensureInitialized()
            val defaultValue: String = FirebaseRemoteConfig.getInstance().getString("smart_coach_config")
            // Anonymous TypeToken subclass so Gson keeps the MutableList<SolteNexRemoteConfig>
            // element type at runtime.
            val solteNexConfigType: Type = object : TypeToken<MutableList<SolteNexRemoteConfig>>() {}.type
            // A fresh JsonHelper is built on each read of config, so nothing carries over between
            // reads.
            val gson: JsonHelper = JsonHelper()
            // When deserializeOrNull yields null, for example because the stored text does not
            // parse as a list, the elvis turns it into an empty mutable list. The getter's return
            // type can then stay non-null for callers.
            val solteNexConfig: MutableList<SolteNexRemoteConfig> = gson.deserializeOrNull<MutableList<SolteNexRemoteConfig>>(defaultValue, solteNexConfigType) ?: mutableListOf()

            // An empty result is only logged at debug level and still returned, so every caller
            // must cope with a list of zero entries itself.
            if (solteNexConfig.isEmpty()) {
                AppLogger.logDebug(TAG, "solteNexConfig list is not properly initialized\n")
            }

            return solteNexConfig
        }
    }

    /**
     * Form score carousels for the dashboard, onboarding and learn-more screens. Each takes an
     * AppCompatActivity, which is used here only to scope the Glide preloads.
     */
    object FormScoreCarousels {
        private val TAG = FormScoreCarousels::class.java.simpleName

        /**
         * Slide order is every item of "form_score_updated_to_dashboard_carousel" in config order,
         * then the "_complete" slide if it parsed. For example, three list items and a valid
         * complete object give four slides. If only the complete key parses, the result holds that
         * one slide.
         */
        fun getFormScoreDashboardCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val formScoreDashboardUpdatedCarouselList = fetchCarouselList("form_score_updated_to_dashboard_carousel")
            val formScoreDashboardUpdatedCarouselCompleteList = fetchCarousel("form_score_updated_to_dashboard_carousel_complete")
            val formScoreDashboardUpdatedCarousel = ArrayList<Carousel>()

            // Plain slides set only the id, media type and link, title, subtitle and body. Their
            // button and feature-flag fields keep whatever defaults Carousel declares.
            for (item in formScoreDashboardUpdatedCarouselList) {
                // mediaBody joins the default text of each body entry with a newline, so entries
                // "Kick" and "Pull" become "Kick\nPull". A null body, media, title or subtitle
                // falls back to an empty string rather than null.
                formScoreDashboardUpdatedCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                // Glide.with ties the request to the activity's lifecycle and rejects an activity
                // that is already destroyed, so this builder must run while the activity is alive.
                // preload() loads the image into Glide's cache with no view target, so the slide
                // can show it without waiting later.
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // The closing slide is added only when the "_complete" key parsed to an object. It is
            // appended after the loop, so it is last. Among these slides it is the only one that
            // gets CTA text, deeplinks, deeplink ids and feature flags.
            formScoreDashboardUpdatedCarouselCompleteList?.let {
                formScoreDashboardUpdatedCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                // The closing slide's media is preloaded the same way as the plain slides. A
                // missing media URL falls back to an empty string here too.
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            // Empty means both keys produced nothing usable. The list is still returned empty, so
            // the screen must decide what to show with zero slides.
            if (formScoreDashboardUpdatedCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "formScoreDashboardUpdatedCarousel list is not properly initialized\n")
            }

            return formScoreDashboardUpdatedCarousel
        }

        /**
         * Builds the onboarding carousel for one of two entry points, and may prepend the head
         * coach intro. Calling it has a side effect: when the shared preference is still true, it
         * sets that preference to false. A second call for the same user therefore returns fewer
         * slides than the first whenever the intro key holds items.
         */
        fun getFormScoreOnboardingCarousel(activity: AppCompatActivity, fromSwimDetailsDashboard: Boolean): ArrayList<Carousel> {
            // This flag is shared with CalvoZoCarousels.getCalvoZoMetricDetailCarousel. A
            // missing key reads as true, so a user with no stored value gets the head coach slides
            // on whichever of the two carousels is built first.
            val shouldShowCalvoZoOnboardingCarousel = UserPreferences.getInstance().getBoolean("shouldShowCalvoZoOnboardingCarousel", true)

            // Declared var because the intro slides may be concatenated in front of it below.
            // fromSwimDetailsDashboard true reads the "_swim_details_" variant of the list key,
            // and false reads the general key.
            var formScoreOnboardingCarouselList = if (fromSwimDetailsDashboard) {
                fetchCarouselList("onboarding_form_score_swim_details_carousel")
            } else {
                fetchCarouselList("onboarding_form_score_carousel")
            }
            // The same flag picks the matching "_complete" key, so the closing slide always
            // belongs to the same variant as the list slides.
            val formScoreOnboardingCarouselCompleteList = if (fromSwimDetailsDashboard) {
                fetchCarousel("onboarding_form_score_swim_details_carousel_complete")
            } else {
                fetchCarousel("onboarding_form_score_carousel_complete")
            }

            // Add Head Coach info to the front of the onboarding carousel
            if (shouldShowCalvoZoOnboardingCarousel) {
                // The flag is cleared before the intro key is fetched. The intro therefore counts
                // as shown even when "onboarding_head_coach_and_form_score_carousel" is empty or
                // fails to parse, and no later call of this method or of
                // getCalvoZoMetricDetailCarousel will prepend it.
                UserPreferences.getInstance().putBoolean("shouldShowCalvoZoOnboardingCarousel", false)
                // The intro is read from the same combined key that getCalvoZoMetricDetailCarousel
                // uses. Editing that key in Remote Config changes both carousels.
                val calvoZoCarouselList = fetchCarouselList("onboarding_head_coach_and_form_score_carousel")
                // List plus list builds a new list with the intro items first. Worked case: 2
                // intro items, 3 form score items and a complete object give 6 slides on the first
                // call, then 4 on every later call.
                formScoreOnboardingCarouselList = calvoZoCarouselList + formScoreOnboardingCarouselList
            }

            // The result list is created only after the intro decision, so the loop below walks
            // the merged list in its final order.
            val formScoreOnboardingCarousel = ArrayList<Carousel>()
            for (item in formScoreOnboardingCarouselList) {
                formScoreOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                // Intro slides are preloaded like any other item, since after the merge they are
                // ordinary entries of the list.
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // The closing slide comes after the intro and the form score items alike, so a button
            // on it ends the whole combined sequence.
            formScoreOnboardingCarouselCompleteList?.let {
                formScoreOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            // An empty result here can still have cleared the shared flag, because the preference
            // write happens before any parsing succeeds.
            if (formScoreOnboardingCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "formScoreOnboardingCarousel list is not properly initialized\n")
            }

            return formScoreOnboardingCarousel
        }

        /**
         * Same list-then-closing-slide shape, using "form_score_learn_more_carousel" and its
         * "_complete" partner. It touches no preference, so building it repeatedly gives the same
         * slides while the config is unchanged.
         */
        fun getFormScoreLearnMoreCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val formScoreLearnMoreCarouselList = fetchCarouselList("form_score_learn_more_carousel")
            val formScoreLearnMoreCarouselCompleteList = fetchCarousel("form_score_learn_more_carousel_complete")
            val formScoreLearnMoreCarousel = ArrayList<Carousel>()

            for (item in formScoreLearnMoreCarouselList) {
                formScoreLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // A null here, whether the key is absent or its JSON does not parse, just leaves the
            // learn-more carousel without a closing slide and without buttons.
            formScoreLearnMoreCarouselCompleteList?.let {
                formScoreLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (formScoreLearnMoreCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "formScoreLearnMoreCarousel list is not properly initialized\n")
            }

            return formScoreLearnMoreCarousel
        }
    }

    /**
     * Head coach carousels. Only getCalvoZoMetricDetailCarousel reads or changes the shared
     * "shouldShowCalvoZoOnboardingCarousel" preference.
     */
    object CalvoZoCarousels {
        /**
         * Log tag for this object's debug messages about empty head coach carousels.
         */
        private val TAG = CalvoZoCarousels::class.java.simpleName

        /**
         * Reads "head_coach_learn_more_carousel" and its "_complete" partner. It has no preference
         * side effects, unlike the metric-detail builder in this same object.
         */
        fun getCalvoZoLearnMoreCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val calvoZoLearnMoreCarouselList = fetchCarouselList("head_coach_learn_more_carousel")
            val calvoZoLearnMoreCarouselCompleteList = fetchCarousel("head_coach_learn_more_carousel_complete")
            val calvoZoLearnMoreCarousel = ArrayList<Carousel>()

            for (item in calvoZoLearnMoreCarouselList) {
                calvoZoLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // Only this closing slide carries deeplinks. With no "_complete" value, the learn-more
            // slides offer no button fields at all.
            calvoZoLearnMoreCarouselCompleteList?.let {
                calvoZoLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (calvoZoLearnMoreCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "calvoZoLearnMoreCarousel list is not properly initialized\n")
            }

            return calvoZoLearnMoreCarousel
        }

        /**
         * Reads the shared flag with a default of true, so a user with nothing stored gets the
         * combined head coach intro in front of the metric-detail slides. The flag is written
         * false on that first run, which also removes the intro from the form score onboarding
         * carousel.
         */
        fun getCalvoZoMetricDetailCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val shouldShowCalvoZoOnboardingCarousel = UserPreferences.getInstance().getBoolean("shouldShowCalvoZoOnboardingCarousel", true)
            // var because the intro items may be concatenated in front of this list.
            var calvoZoMetricDetailCarouselList = fetchCarouselList("onboarding_head_coach_metric_detail_carousel")
            val calvoZoMetricDetailCarouselCompleteList = fetchCarousel("onboarding_head_coach_metric_detail_carousel_complete")

            // Add Head Coach onboarding info to the front of the onboarding carousel
            if (shouldShowCalvoZoOnboardingCarousel) {
                // As in the form score onboarding builder, the write comes before the intro fetch.
                // An intro key that fails to parse still uses up the one-time showing.
                UserPreferences.getInstance().putBoolean("shouldShowCalvoZoOnboardingCarousel", false)
                val calvoZoCarouselList = fetchCarouselList("onboarding_head_coach_and_form_score_carousel")
                // Worked case: 1 intro item, 2 metric-detail items and a complete object give 4
                // slides while the flag is true, and 3 slides afterwards.
                calvoZoMetricDetailCarouselList = calvoZoCarouselList + calvoZoMetricDetailCarouselList
            }

            val calvoZoMetricDetailCarousel = ArrayList<Carousel>()

            for (item in calvoZoMetricDetailCarouselList) {
                calvoZoMetricDetailCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // The closing slide comes from "onboarding_head_coach_metric_detail_carousel_complete"
            // and is placed after the intro slides as well.
            calvoZoMetricDetailCarouselCompleteList?.let {
                calvoZoMetricDetailCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            // The log text names the method rather than the list variable. This is the only
            // difference from the other empty checks.
            if (calvoZoMetricDetailCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getCalvoZoMetricDetailCarousel list is not properly initialized\n")
            }

            return calvoZoMetricDetailCarousel
        }

        /**
         * Reads "onboarding_head_coach_carousel", which is a different key from the combined
         * intro. It neither reads nor writes the shared flag, so showing this carousel does not
         * stop the intro from being prepended elsewhere later.
         */
        fun getCalvoZoOnboardingCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val calvoZoOnboardingCarouselList = fetchCarouselList("onboarding_head_coach_carousel")
            val calvoZoOnboardingCarouselListCompleteList = fetchCarousel("onboarding_head_coach_carousel_complete")
            val calvoZoOnboardingCarousel = ArrayList<Carousel>()

            for (item in calvoZoOnboardingCarouselList) {
                calvoZoOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // The closing slide's buttons come straight from the config's primaryCta and
            // secondaryCta. A CTA with no link leaves both its deeplink and its id as empty
            // strings.
            calvoZoOnboardingCarouselListCompleteList?.let {
                calvoZoOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (calvoZoOnboardingCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "calvoZoOnboardingCarousel list is not properly initialized\n")
            }

            return calvoZoOnboardingCarousel
        }
    }

    /**
     * The heart-rate carousels take a Fragment instead of an activity. Glide then scopes the
     * preloads to the fragment, and the fragment must be attached to a context when the builder
     * runs.
     */
    object HeartRateCarousels {
        private val TAG = HeartRateCarousels::class.java.simpleName

        /**
         * Reads "bad_hr_data_carousel" and "bad_hr_data_carousel_complete". Items come first in
         * config order, and the closing slide is last only if it parsed.
         */
        fun getBadHeartRateCarousel(fragment: Fragment): ArrayList<Carousel> {
            val badHeartRateCarouselList = fetchCarouselList("bad_hr_data_carousel")
            // The explicit nullable type records that the closing slide may be absent, which is
            // why it is handled with ?.let below.
            val badHeartRateCarouselCompleteList: BaseIxriLinConfig? = fetchCarousel(
                "bad_hr_data_carousel_complete")
            val badHeartRateCarousel = ArrayList<Carousel>()

            for (item in badHeartRateCarouselList) {
                badHeartRateCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                // With a fragment, Glide.with uses the fragment's own request manager. A load
                // started after the fragment is destroyed is not something this code guards
                // against.
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            badHeartRateCarouselCompleteList?.let {
                badHeartRateCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            // The log text differs from the method name. It is kept as it is so existing log
            // searches still match.
            if (badHeartRateCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getBadHeartRateConfig list is not properly initialized\n")
            }

            return badHeartRateCarousel
        }

        /**
         * Reads "custom_hr_zones_carousel" and its "_complete" partner, with the same shape and
         * null handling as the bad-heart-rate builder.
         */
        fun getCustomHeartRateCarousel(fragment: Fragment): ArrayList<Carousel> {
            val customHeartRateCarouselList = fetchCarouselList("custom_hr_zones_carousel")
            val customHeartRateCarouselCompleteList: BaseIxriLinConfig? = fetchCarousel(
                "custom_hr_zones_carousel_complete")
            val customHeartRateCarousel = ArrayList<Carousel>()

            for (item in customHeartRateCarouselList) {
                customHeartRateCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            // When the key is missing, the result is just the plain slides, and nothing on screen
            // offers a button.
            customHeartRateCarouselCompleteList?.let {
                customHeartRateCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            if (customHeartRateCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getCustomHeartRateConfig list is not properly initialized\n")
            }

            return customHeartRateCarousel
        }
    }

    /** The custom-workout onboarding carousel, as the workout builder and details screens ask for it. */
    object Onboarding {
        /**
         * Passes the fragment and cameFromLocation through unchanged. The location-specific button
         * rules of getZenlaToOnboardingInstruction therefore apply to these callers as well.
         */
        fun getOnboardingItems(fragment: Fragment, cameFromLocation: String): ArrayList<Carousel> =
            ZenlaToCarousels.getZenlaToOnboardingInstruction(fragment, cameFromLocation)
    }

    /**
     * Workout-builder and workouts onboarding carousels. The first takes a fragment plus a
     * location string, and the second takes an activity.
     */
    object ZenlaToCarousels {
        private val TAG = ZenlaToCarousels::class.java.simpleName

        /**
         * The closing slide's primary button text and link are chosen in code from
         * cameFromLocation and the user's subscription, not from the config. All other slide
         * fields still come from "workout_builder_carousel" and its "_complete" key.
         */
        fun getZenlaToOnboardingInstruction(fragment: Fragment, cameFromLocation: String): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("workout_builder_carousel")
            val completeCarousel = fetchCarousel("workout_builder_carousel_complete")
            val zenlaToOnboardingInstruction = ArrayList<Carousel>()

            for (item in carouselList) {
                zenlaToOnboardingInstruction.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            // The location-based choice below is made only when a closing slide exists. With no
            // "_complete" value, cameFromLocation has no effect on the result.
            completeCarousel?.let {
                // Texts are resolved through AppResources. "workout_builder" gives the done text.
                // "custom_workouts" gives the create-workout text for a subscriber and the generic
                // okay text otherwise. "workout_details" gives the details CTA text. Any other
                // location gives an empty string.
                val primaryCta: String = when (cameFromLocation) {
                    "workout_builder" -> AppResources.getString(StringResourceIds.zenlaTo_carousel_cta_done)
                    "custom_workouts" -> {
                        // The subscription is read from UserManager at build time, so a change of
                        // subscription shows only on slides built after it. The deeplink choice
                        // below reads the subscription again.
                        if (UserManager.getInstance().subscription.isSubscribed)
                            AppResources.getString(StringResourceIds.zenlaTo_carousel_cta_createWorkout)
                        else
                            AppResources.getString(StringResourceIds.generic_okay)
                    }
                    "workout_details" -> AppResources.getString(StringResourceIds.workoutDetails_customWorkout_carouselCta)
                    else -> ""
                }

                // Pairs with the texts above: "workout_builder" links to "dismiss",
                // "custom_workouts" links to "workout_builder" for a subscriber or "dismiss"
                // otherwise, and "workout_details" links to "custom_workouts". An unknown location
                // gives an empty link next to an empty label.
                val primaryDeeplink: String = when (cameFromLocation) {
                    "workout_builder" -> "dismiss"
                    "custom_workouts" ->
                        if (UserManager.getInstance().subscription.isSubscribed)
                            "workout_builder"
                        else
                            "dismiss"
                    "workout_details" -> "custom_workouts"
                    else -> ""
                }

                // Only the primary button's text and link use the computed values.
                // primaryBtnDeeplinkId and every secondary-button field are still read from the
                // config object.
                zenlaToOnboardingInstruction.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = primaryCta,
                        primaryBtnDeeplink = primaryDeeplink,
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            if (zenlaToOnboardingInstruction.isEmpty()) {
                AppLogger.logDebug(TAG, "zenlaToOnboardingInstruction list is not properly initialized\n")
            }

            return zenlaToOnboardingInstruction
        }

        /**
         * Reads "workouts_onboarding_carousel" and its "_complete" partner. The closing slide also
         * copies the config's showXButton into showCloseButton, which most builders here leave at
         * the Carousel default.
         */
        fun getWorkoutsOnboardingCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val workoutsOnboardingCarouselList = fetchCarouselList("workouts_onboarding_carousel")
            val workoutsOnboardingCarouselCompleteList: BaseIxriLinConfig? = fetchCarousel("workouts_onboarding_carousel_complete")
            val workoutsOnboardingCarousel = ArrayList<Carousel>()

            for (item in workoutsOnboardingCarouselList) {
                workoutsOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // showCloseButton is set only on the closing slide. The plain slides keep the default
            // close-button behaviour.
            workoutsOnboardingCarouselCompleteList?.let {
                workoutsOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags,
                        showCloseButton = it.showXButton
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (workoutsOnboardingCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "workoutsOnboardingCarousel list is not properly initialized\n")
            }

            return workoutsOnboardingCarousel
        }
    }

    /**
     * Plan-following onboarding carousels, built against a fragment. The object also exposes
     * itself as instance for callers that use that form.
     */
    object PlanCarousels {
        private val TAG = PlanCarousels::class.java.simpleName

        /** The same object, for callers that reach it as `PlanCarousels.instance`. */
        val instance: PlanCarousels get() = this

        /**
         * Reads "onboarding_plans_follow_carousel" and its "_complete" partner. Its output is
         * ordered the same way as the other builders: list items first, then the optional closing
         * slide.
         */
        fun getPlanOnboardingInstruction(fragment: Fragment): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("onboarding_plans_follow_carousel")
            val completeCarousel: BaseIxriLinConfig? = fetchCarousel("onboarding_plans_follow_carousel_complete")
            val planOnboardingInstruction = ArrayList<Carousel>()

            for (item in carouselList) {
                planOnboardingInstruction.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            completeCarousel?.let {
                planOnboardingInstruction.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            if (planOnboardingInstruction.isEmpty()) {
                AppLogger.logDebug(TAG, "planOnboardingInstruction list is not properly initialized\n")
            }

            return planOnboardingInstruction
        }

        /**
         * Reads only "onboarding_plans_no_goggles" as a single object, with no list key. The
         * result therefore holds zero slides or exactly one slide, and that one carries the button
         * fields.
         */
        fun getDeviceDisconnectInstruction(fragment: Fragment): ArrayList<Carousel> {
            val completeCarousel: BaseIxriLinConfig? = fetchCarousel("onboarding_plans_no_goggles")
            val deviceDisconnectInstruction = ArrayList<Carousel>()

            // When parsing yields null, no slide is added and the debug line below is logged.
            completeCarousel?.let {
                deviceDisconnectInstruction.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            if (deviceDisconnectInstruction.isEmpty()) {
                AppLogger.logDebug(TAG, "deviceDisconnectInstruction list is not properly initialized\n")
            }

            return deviceDisconnectInstruction
        }
    }

    /**
     * Imported-workout carousels for setup, review and onboarding. All three take an activity, and
     * each reads a list key and a "_complete" key.
     */
    object TrainingPeaksCarousels {
        private val TAG = TrainingPeaksCarousels::class.java.simpleName

        /**
         * Reads "imported_workouts_setup_carousel" and its "_complete" partner, then builds the
         * slides in config order.
         */
        fun getTrainingPeaksSetupCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("imported_workouts_setup_carousel")
            val completeCarousel = fetchCarousel("imported_workouts_setup_carousel_complete")
            val trainingPeaksSetupCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                trainingPeaksSetupCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            completeCarousel?.let {
                trainingPeaksSetupCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (trainingPeaksSetupCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getTrainingPeaksSetupConfig list is not properly initialized\n")
            }

            return trainingPeaksSetupCarousel
        }

        /**
         * Reads "imported_workouts_review_carousel" and its "_complete" partner. It is independent
         * of the setup builder, so each screen can be changed in Remote Config without affecting
         * the other.
         */
        fun getTrainingPeaksReviewCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("imported_workouts_review_carousel")
            val completeCarousel = fetchCarousel("imported_workouts_review_carousel_complete")
            val trainingPeaksReviewCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                trainingPeaksReviewCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            completeCarousel?.let {
                trainingPeaksReviewCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (trainingPeaksReviewCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getTrainingPeaksReviewConfig list is not properly initialized\n")
            }

            return trainingPeaksReviewCarousel
        }

        /**
         * Reads "onboarding_imported_workouts_carousel" and its "_complete" partner. Like the
         * other two in this object, it has no preference side effects.
         */
        fun getTrainingPeaksOnboardingCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val trainingPeaksOnboardingCarouselList = fetchCarouselList("onboarding_imported_workouts_carousel")
            val trainingPeaksOnboardingCarouselCompleteList: BaseIxriLinConfig? = fetchCarousel("onboarding_imported_workouts_carousel_complete")
            val trainingPeaksOnboardingCarousel = ArrayList<Carousel>()

            for (item in trainingPeaksOnboardingCarouselList) {
                trainingPeaksOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // The closing slide comes last, and its feature flags are copied from the config
            // unchanged.
            trainingPeaksOnboardingCarouselCompleteList?.let {
                trainingPeaksOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (trainingPeaksOnboardingCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "getTrainingPeaksOnboardingConfig list is not properly initialized\n")
            }

            return trainingPeaksOnboardingCarousel
        }
    }

    /**
     * User-goal and "what's new" carousels, both built against a fragment.
     */
    object UserGoalCarousels {
        private val TAG = UserGoalCarousels::class.java.simpleName

        /**
         * Reads "user_goal_carousel" and its "_complete" partner, in the same
         * list-then-closing-slide order as the other builders.
         */
        fun getUserGoalCarousel(fragment: Fragment): ArrayList<Carousel> {
            val userGoalCarouselList = fetchCarouselList("user_goal_carousel")
            val userGoalCarouselCompleteList: BaseIxriLinConfig? = fetchCarousel("user_goal_carousel_complete")
            val userGoalCarousel = ArrayList<Carousel>()

            for (item in userGoalCarouselList) {
                userGoalCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            userGoalCarouselCompleteList?.let {
                userGoalCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(fragment).load(it.media?.url?.default ?: "").preload()
            }

            if (userGoalCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "userGoalCarousel list is not properly initialized\n")
            }

            return userGoalCarousel
        }

        /**
         * Reads only the "live_tile_whats_new" list, with no "_complete" key, so no slide gets
         * button fields. The result size equals the number of parsed items, and zero items is
         * logged.
         */
        fun getWhatsNewCarousel(fragment: Fragment): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("live_tile_whats_new")
            val whatsNewCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                // These slides skip title, subtitle and body. Instead they carry a preview
                // thumbnail plus a deeplink and its id, all taken from the item's media block. Any
                // missing part becomes an empty string.
                whatsNewCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        relatedContentPreviewURL = item.media?.thumbnail?.default ?: "",
                        relatedContentDeeplink = item.media?.link?.default ?: "",
                        relatedContentDeeplinkId = item.media?.link?.linkId ?: ""
                    )
                )
                // Only the main media URL is preloaded. The thumbnail used as
                // relatedContentPreviewURL is not requested here.
                Glide.with(fragment).load(item.media?.url?.default ?: "").preload()
            }

            if (whatsNewCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "whatsNewCarousel list is not properly initialized\n")
            }

            return whatsNewCarousel
        }
    }

    /** The home screen's live tiles: the "what's new" slides. */
    object HomeCarousels {
        /**
         * Returns exactly the "what's new" slides built by UserGoalCarousels.getWhatsNewCarousel,
         * so home tiles and that carousel always match.
         */
        fun getCarouselTiles(fragment: Fragment): ArrayList<Carousel> = UserGoalCarousels.getWhatsNewCarousel(fragment)
    }

    /**
     * Swim-straight and pairing carousels. In each of them the closing slide takes showCloseButton
     * from the config's showXButton.
     */
    object SwimPairingCarousels {
        private val TAG = SwimPairingCarousels::class.java.simpleName

        /**
         * Reads "swim_straight_education_carousel" and its "_complete" partner. The closing slide
         * adds the close-button setting to the usual button fields.
         */
        fun getSwimStraightEducationCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("swim_straight_education_carousel")
            val carouselCompleteList = fetchCarousel("swim_straight_education_carousel_complete")
            val swimStraightEducationCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                swimStraightEducationCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            carouselCompleteList?.let {
                swimStraightEducationCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        showCloseButton = it.showXButton,
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (swimStraightEducationCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "SwimStraightEducationCarousel list is not properly initialized\n")
            }

            return swimStraightEducationCarousel
        }

        /**
         * Reads "onboarding_swim_straight_carousel" and its "_complete" partner, with the same
         * output shape as the education builder.
         */
        fun getSwimStraightOnboardingCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("onboarding_swim_straight_carousel")
            val carouselCompleteList = fetchCarousel("onboarding_swim_straight_carousel_complete")
            val swimStraightOnboardingCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                swimStraightOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            carouselCompleteList?.let {
                swimStraightOnboardingCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        showCloseButton = it.showXButton,
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (swimStraightOnboardingCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "SwimStraightOnboardingCarousel list is not properly initialized\n")
            }

            return swimStraightOnboardingCarousel
        }

        /**
         * Reads "pairing_not_ordered_yet_carousel" and its "_complete" partner. The companion
         * exposes this builder as getPrePurchaseCarousel.
         */
        fun getPairingNotOrderedYetCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("pairing_not_ordered_yet_carousel")
            val carouselCompleteList = fetchCarousel("pairing_not_ordered_yet_carousel_complete")
            val wantToLearnMoreCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                wantToLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            carouselCompleteList?.let {
                wantToLearnMoreCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        showCloseButton = it.showXButton,
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (wantToLearnMoreCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "wantToLearnMoreCarousel list is not properly initialized\n")
            }

            return wantToLearnMoreCarousel
        }

        /**
         * Reads "pairing_not_with_me_carousel" and its "_complete" partner. The companion forwards
         * to this builder under the same name.
         */
        fun getPairingNotWithMeCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("pairing_not_with_me_carousel")
            val carouselCompleteList = fetchCarousel("pairing_not_with_me_carousel_complete")
            val wantToSetupCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                wantToSetupCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            // If the closing slide is missing, the result has no slide with a close-button setting
            // or any button fields.
            carouselCompleteList?.let {
                wantToSetupCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        showCloseButton = it.showXButton,
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (wantToSetupCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "wantToSetupCarousel list is not properly initialized\n")
            }

            return wantToSetupCarousel
        }
    }

    /**
     * Generic launch carousel, built against an activity.
     */
    object LaunchCarousels {
        private val TAG = LaunchCarousels::class.java.simpleName

        /**
         * Reads "generic_launch_carousel" and its "_complete" partner. Unlike the swim builders,
         * it leaves showCloseButton at the Carousel default.
         */
        fun getGenericLaunchCarousel(activity: AppCompatActivity): ArrayList<Carousel> {
            val carouselList = fetchCarouselList("generic_launch_carousel")
            val carouselCompleteList = fetchCarousel("generic_launch_carousel_complete")
            val genericOnLaunchCarousel = ArrayList<Carousel>()

            for (item in carouselList) {
                genericOnLaunchCarousel.add(
                    Carousel(
                        ixriLinConfigId = item.id,
                        mediaType = item.media?.type?.default ?: "",
                        mediaLink = item.media?.url?.default ?: "",
                        mediaTitle = item.title?.text?.default ?: "",
                        mediaSubtitle = item.subTitle?.text?.default ?: "",
                        mediaBody = item.body?.joinToString("\n") { it.getDefaultText() } ?: ""
                    )
                )
                Glide.with(activity).load(item.media?.url?.default ?: "").preload()
            }

            carouselCompleteList?.let {
                genericOnLaunchCarousel.add(
                    Carousel(
                        ixriLinConfigId = it.id,
                        mediaType = it.media?.type?.default ?: "",
                        mediaLink = it.media?.url?.default ?: "",
                        mediaTitle = it.title?.text?.default ?: "",
                        mediaSubtitle = it.subTitle?.text?.default ?: "",
                        mediaBody = it.body?.joinToString("\n") { body -> body.getDefaultText() } ?: "",
                        primaryBtnCta = it.primaryCta?.text?.default ?: "",
                        primaryBtnDeeplink = it.primaryCta?.link?.default ?: "",
                        primaryBtnDeeplinkId = it.primaryCta?.link?.linkId ?: "",
                        secondaryBtnCta = it.secondaryCta?.text?.default ?: "",
                        secondaryBtnDeeplink = it.secondaryCta?.link?.default ?: "",
                        secondaryBtnDeeplinkId = it.secondaryCta?.link?.linkId ?: "",
                        echoLogisticsFlag = it.featureFlags
                    )
                )
                Glide.with(activity).load(it.media?.url?.default ?: "").preload()
            }

            if (genericOnLaunchCarousel.isEmpty()) {
                AppLogger.logDebug(TAG, "genericOnLaunchCarousel list is not properly initialized\n")
            }

            return genericOnLaunchCarousel
        }
    }
    /**
     * Holds two public forwarders used by the pairing screen and the two private helpers. The
     * helpers are the only code here that reads Remote Config for carousels.
     */
    companion object {
        /** The pairing screen reads this carousel from here. */
        fun getPairingNotWithMeCarousel(activity: AppCompatActivity): ArrayList<Carousel> =
            SwimPairingCarousels.getPairingNotWithMeCarousel(activity)

        /** The pre-purchase carousel of the pairing screen, for swimmers who have not ordered goggles yet. */
        fun getPrePurchaseCarousel(activity: AppCompatActivity): ArrayList<Carousel> =
            SwimPairingCarousels.getPairingNotOrderedYetCarousel(activity)

        /**
         * Returns one parsed object for the key, or null when deserializeOrNull gives null. Every
         * builder treats that null as "no closing slide".
         */
        private fun fetchCarousel(remoteConfigKey: String): BaseIxriLinConfig? {
            // As in the list helper, initialization is requested but not awaited before the value
            // is read.
            FirebaseRemoteConfig.getInstance().ensureInitialized()
            val defaultValue = FirebaseRemoteConfig.getInstance().getString(remoteConfigKey)
            // Even for a non-generic class the Type is taken from an anonymous TypeToken subclass,
            // which matches what the list helper passes to JsonHelper. A new JsonHelper is created
            // for each call.
            return object : TypeToken<BaseIxriLinConfig>() {}.type.let { type -> JsonHelper().deserializeOrNull<BaseIxriLinConfig>(defaultValue, type) }
        }

        /**
         * Returns the parsed items in JSON order, or a new empty ArrayList when deserializeOrNull
         * gives null. A builder's loop then runs zero times instead of failing.
         */
        private fun fetchCarouselList(remoteConfigKey: String): List<BaseIxriLinConfig> {
            FirebaseRemoteConfig.getInstance().ensureInitialized()
            // The raw string is passed to the parser as it is. This helper does no trimming or
            // validation of its own.
            val defaultValue = FirebaseRemoteConfig.getInstance().getString(remoteConfigKey)
            // The anonymous TypeToken subclass keeps the ArrayList<BaseIxriLinConfig> element
            // type, which generic erasure would otherwise drop. Without it, Gson could not build
            // BaseIxriLinConfig elements.
            val carouselListType = object : TypeToken<ArrayList<BaseIxriLinConfig>>() {}.type
            // A new JsonHelper is created per call, so no parser state is shared between keys.
            return JsonHelper().deserializeOrNull<ArrayList<BaseIxriLinConfig>>(defaultValue, carouselListType) ?: ArrayList()
        }
    }
}
