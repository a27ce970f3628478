package com.lorvitia.formandroid.util

import android.content.ContentResolver
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.TreeMap

/**
 * Every private map below is filled once, when this object is first touched. At that moment each
 * string and color is resolved through FormAndroid_Application.appContext. So appContext must be
 * set before any member is read, or initialization fails and the object is unusable. Map labels
 * keep the text of the locale and configuration in force at that first touch. The getter
 * properties resolve again on each read.
 */
object AppResources {
    /**
     * This is the simple class name "AppResources", used as the log tag for messages from this
     * object.
     */
    private val TAG = AppResources::class.java.simpleName

    /**
     * As a const val this is inlined into each call site at compile time. Changing it takes effect
     * in other modules only after they are recompiled.
     */
    const val DEFAULT_LIMIT = 8

    // ────────────────────────────────────────────────────────────────────────────────────────────
    // region ── Map Data ────────────────────────────────────────────────────────────────────────
    // ────────────────────────────────────────────────────────────────────────────────────────────

    /** Maps notification type keys to string resource IDs. */
    private val NOTIFICATION_MESSAGES: HashMap<String, Int> =
        hashMapOf(
            "activityComment"       to StringResourceIds.notification_user_activityCommented,
            "activityCommentMention" to StringResourceIds.notification_user_activityCommentMention,
            "commentMention"        to StringResourceIds.notification_calraTor_commentMention,
            "activityLike"          to StringResourceIds.notification_user_activityLiked,
            "activityMention"       to StringResourceIds.notification_user_activityMention,
            "followRequest"         to StringResourceIds.notification_user_followRequest,
            "followRequestAccepted" to StringResourceIds.notification_user_followRequestAccepted,
            "goalAchievement"       to StringResourceIds.notification_user_goalAchieved,
            "newFollower"           to StringResourceIds.notification_user_newFollower,
            "activityUpload"        to StringResourceIds.notification_user_activityUploaded,
            "pendingSync"           to StringResourceIds.notification_pendingSync_text,
            "userProfileBioMention" to StringResourceIds.notification_user_userProfileBioMention,
            "planCompleted"         to StringResourceIds.notification_plan_planCompleted,
            "syncPlan"              to StringResourceIds.notification_plan_planSynced,
            "syncPlanSuccess"       to StringResourceIds.notification_plan_planSynced,
    )

    /** Maps stroke type keys to display labels. */
    private val ACTIVITY_DETAIL_LIST_NAMES: HashMap<String, String> =
        hashMapOf(
            "freestyle"    to getString(StringResourceIds.activityDetail_list_freestyle),
            "backstroke"   to getString(StringResourceIds.activityDetail_list_backstroke),
            "breaststroke" to getString(StringResourceIds.activityDetail_list_breaststroke),
            "butterfly"    to getString(StringResourceIds.activityDetail_list_butterfly),
            "mixed"        to getString(StringResourceIds.activityDetail_list_mixed),
            "medley"       to getString(StringResourceIds.activityDetail_list_medley),
            "resting"      to getString(StringResourceIds.activityDetail_list_rest),
            "drill"        to getString(StringResourceIds.activityDetail_list_drills),
            "choice"       to getString(StringResourceIds.activityDetail_list_choice),
            "kick"         to getString(StringResourceIds.activityDetail_list_kick),
    )

    /** Full-width (long) display labels for strokes. */
    private val STROKE_FULL_LABELS: Map<String, String> =
        hashMapOf(
            "freestyle"    to getString(StringResourceIds.activityDetail_list_freestyle_full_label),
            "backstroke"   to getString(StringResourceIds.activityDetail_list_backstroke_full_label),
            "breaststroke" to getString(StringResourceIds.activityDetail_list_breaststroke_full_label),
            "butterfly"    to getString(StringResourceIds.activityDetail_list_butterfly_full_label),
            "mixed"        to getString(StringResourceIds.activityDetail_list_mixed_full_label),
            "medley"       to getString(StringResourceIds.activityDetail_list_medley_full_label),
            "resting"      to getString(StringResourceIds.activityDetail_list_rest_full_label),
            "drill"        to getString(StringResourceIds.activityDetail_list_drills_full_label),
            "choice"       to getString(StringResourceIds.activityDetail_list_choice),
            "kick"         to getString(StringResourceIds.activityDetail_list_kick),
    ).withDefault { getString(StringResourceIds.workoutDrill_typeName_otherDrill) }

    /** Short display labels for strokes (used in compact UI). */
    private val STROKE_SHORT_LABELS: Map<String, String> =
        hashMapOf(
            "freestyle"    to getString(StringResourceIds.activityDetail_list_freestyle_short),
            "backstroke"   to getString(StringResourceIds.activityDetail_list_backstroke_short),
            "breaststroke" to getString(StringResourceIds.activityDetail_list_breaststroke_short),
            "butterfly"    to getString(StringResourceIds.activityDetail_list_butterfly_short),
            "mixed"        to getString(StringResourceIds.activityDetail_list_mixed_short),
            "medley"       to getString(StringResourceIds.activityDetail_list_medley_short),
            "resting"      to getString(StringResourceIds.activityDetail_list_rest_short),
            "drill"        to getString(StringResourceIds.activityDetail_list_drills_short),
            "choice"       to getString(StringResourceIds.activityDetail_list_choice_short),
            "kick"         to getString(StringResourceIds.activityDetail_list_kick_short),
    ).withDefault { getString(StringResourceIds.activityDetail_list_drills_short) }

    /**
     * Per-stroke resolved color values.
     *
     * Unknown stroke types map to the drill color.
     */
    private val STROKE_COLORS: Map<String, Int> =
        hashMapOf(
            "freestyle"    to getColor(ColorIds.freestyle),
            "backstroke"   to getColor(ColorIds.backstroke),
            "breaststroke" to getColor(ColorIds.breaststroke),
            "butterfly"    to getColor(ColorIds.butterfly),
            "mixed"        to getColor(ColorIds.mixed),
            "medley"       to getColor(ColorIds.medley),
            "drill"        to getColor(ColorIds.drill),
            "resting"      to getColor(ColorIds.rest),
            "choice"       to getColor(ColorIds.mixed),
            "kick"         to getColor(ColorIds.drill),
    ).withDefault { getColor(ColorIds.drill) }

    /**
     * Maps workout category keys to human-readable display names.
     *
     * Unknown category keys map to the generic "Other" string.
     */
    private val WORKOUT_CATEGORY_NAMES: Map<String, String> =
        hashMapOf(
            "freestyle"    to getString(StringResourceIds.workoutDetails_category_freestyle),
            "backstroke"   to getString(StringResourceIds.workoutDetails_category_backstroke),
            "breaststroke" to getString(StringResourceIds.workoutDetails_category_breaststroke),
            "butterfly"    to getString(StringResourceIds.workoutDetails_category_butterfly),
            "sprint"       to getString(StringResourceIds.workoutDetails_category_sprint),
            "distance"     to getString(StringResourceIds.workoutDetails_category_distance),
            "kick"         to getString(StringResourceIds.workoutDetails_category_kick),
            "endurance"    to getString(StringResourceIds.workoutDetails_category_endurance),
            "pace"         to getString(StringResourceIds.workoutDetails_category_pace),
            "technique"    to getString(StringResourceIds.workoutDetails_category_technique),
            "speed"        to getString(StringResourceIds.workoutDetails_category_speed),
            "testSet"      to getString(StringResourceIds.workoutDetails_category_testSet),
            "recovery"     to getString(StringResourceIds.workoutDetails_category_recovery),
            "power"        to getString(StringResourceIds.workoutDetails_category_power),
            ""             to getString(StringResourceIds.workoutDetails_category_custom),
    ).withDefault { getString(StringResourceIds.generic_other) }

    /** Maps imported workout source keys to display names. */
    private val IMPORTED_SOURCE_NAMES: HashMap<String, String> =
        hashMapOf(
            "trainingPeaks" to getString(StringResourceIds.belviNix_trainingPeaks),
    )

    /** Maps intensity keys to display strings. */
    private val INTENSITY_LABELS: Map<String, String> =
        hashMapOf(
            "low"      to getString(StringResourceIds.workouts_overview_intensityLow),
            "medium"   to getString(StringResourceIds.workouts_overview_intensityMedium),
            "moderate" to getString(StringResourceIds.workouts_overview_intensityModerate),
            "high"     to getString(StringResourceIds.workouts_overview_intensityHigh),
            ""         to getString(StringResourceIds.generic_empty_value),
    ).withDefault { getString(StringResourceIds.generic_other) }

    /** Maps workout section keys to section title strings. */
    private val SECTION_TITLES: Map<String, String> =
        hashMapOf(
            "warmup"   to getString(StringResourceIds.workoutStep_sectionTitle_warmup),
            "cooldown" to getString(StringResourceIds.workoutStep_sectionTitle_cooldown),
            "preSet"   to getString(StringResourceIds.workoutStep_sectionTitle_preSet),
            "main"     to getString(StringResourceIds.workoutStep_sectionTitle_main),
            "drill"    to getString(StringResourceIds.workoutStep_sectionTitle_drill),
            "postSet"  to getString(StringResourceIds.workoutStep_sectionTitle_postSet),
            "testSet"  to getString(StringResourceIds.workoutStep_sectionTitle_testSet),
    ).withDefault { getString(StringResourceIds.workoutStep_sectionTitle_genericSet) }

    /** Maps effort level keys to display names. */
    private val EFFORT_LEVEL_NAMES: HashMap<String, String> =
        hashMapOf(
            "easy"     to getString(StringResourceIds.workoutEffortLevel_typeName_easy),
            "medium"   to getString(StringResourceIds.workoutEffortLevel_typeName_medium),
            "fast"     to getString(StringResourceIds.workoutEffortLevel_typeName_fast),
            "build"    to getString(StringResourceIds.workoutEffortLevel_typeName_build),
            "smooth"   to getString(StringResourceIds.workoutEffortLevel_typeName_smooth),
            "steady"   to getString(StringResourceIds.workoutEffortLevel_typeName_steady),
            "strong"   to getString(StringResourceIds.workoutEffortLevel_typeName_strong),
            "max"      to getString(StringResourceIds.workoutEffortLevel_typeName_max),
            "descend"  to getString(StringResourceIds.workoutEffortLevel_typeName_descend),
            "moderate" to getString(StringResourceIds.workoutEffortLevel_typeName_moderate),
    )

    /** Maps drill type keys to display names. */
    private val DRILL_TYPE_NAMES: Map<String, String> =
        hashMapOf(
            "catchup"       to getString(StringResourceIds.workoutDrill_typeName_catchUp),
            "sixKickSwitch" to getString(StringResourceIds.workoutDrill_typeName_sixKickSwitch),
            "dogPaddle"     to getString(StringResourceIds.workoutDrill_typeName_dogPaddle),
            "oneArm"        to getString(StringResourceIds.workoutDrill_typeName_oneArm),
            "fists"         to getString(StringResourceIds.workoutDrill_typeName_fist),
            "kick"          to getString(StringResourceIds.workoutDrill_typeName_freestyleKick),
            "sideKick"      to getString(StringResourceIds.workoutDrill_typeName_sideKick),
            "choice"        to getString(StringResourceIds.workoutDrill_typeName_choice),
    ).withDefault { getString(StringResourceIds.generic_other) }

    /** Maps drill type keys to their short abbreviation labels. */
    private val DRILL_ABBREVIATIONS: Map<String, String> =
        hashMapOf(
            "catchup"       to getString(StringResourceIds.workoutDrill_typeAbbr_catchUp),
            "sixKickSwitch" to getString(StringResourceIds.workoutDrill_typeAbbr_sixKickSwitch),
            "dogPaddle"     to getString(StringResourceIds.workoutDrill_typeAbbr_dogPaddle),
            "oneArm"        to getString(StringResourceIds.workoutDrill_typeAbbr_oneArm),
            "fists"         to getString(StringResourceIds.workoutDrill_typeAbbr_fist),
            "kick"          to getString(StringResourceIds.workoutDrill_typeAbbr_freestyleKick),
            "sideKick"      to getString(StringResourceIds.workoutDrill_typeAbbr_sideKick),
            "choice"        to getString(StringResourceIds.workoutDrill_typeAbbr_choice),
    ).withDefault { getString(StringResourceIds.activityDetail_list_drills_short) }

    /** Maps drill type keys to their instruction screen titles. */
    private val DRILL_TITLES: HashMap<String, String> =
        hashMapOf(
            "catchup"       to getString(StringResourceIds.drillInstructions_title_catchUp),
            "sixKickSwitch" to getString(StringResourceIds.drillInstructions_title_sixKickSwitch),
            "dogPaddle"     to getString(StringResourceIds.drillInstructions_title_dogPaddle),
            "oneArm"        to getString(StringResourceIds.drillInstructions_title_oneArm),
            "fists"         to getString(StringResourceIds.drillInstructions_title_fist),
            "kick"          to getString(StringResourceIds.drillInstructions_title_freestyleKick),
            "sideKick"      to getString(StringResourceIds.drillInstructions_title_sideKick),
    )

    /** Maps equipment keys to display names. */
    private val EQUIPMENT_NAMES: HashMap<String, String> =
        hashMapOf(
            "fins"       to getString(StringResourceIds.workoutDetails_equipment_fins),
            "kickboard"  to getString(StringResourceIds.workoutDetails_equipment_kickboard),
            "paddles"    to getString(StringResourceIds.workoutDetails_equipment_paddles),
            "pullBuoy"   to getString(StringResourceIds.workoutDetails_equipment_pullBuoy),
            "snorkel"    to getString(StringResourceIds.workoutDetails_equipment_snorkel),
            "band"       to getString(StringResourceIds.workoutDetails_equipment_band),
    )

    /**
     * Comprehensive mapping of string keys to localized display labels for filtering and tagging.
     */
    private val WORKOUT_FILTER_LABELS: HashMap<String, String> =
        hashMapOf(
            // Workout Type (Distance/Category)
            "short"                 to getString(StringResourceIds.allWorkouts_filterType_distanceShort),
            "medium"                to getString(StringResourceIds.allWorkouts_filterType_distanceMedium),
            "long"                  to getString(StringResourceIds.allWorkouts_filterType_distanceLong),
            "extra_long"            to getString(StringResourceIds.allWorkouts_filterType_distanceExtraLong),
            "endurance"             to getString(StringResourceIds.workoutDetails_category_endurance),
            "sprint"                to getString(StringResourceIds.workoutDetails_category_sprint),
            "technique"             to getString(StringResourceIds.workoutDetails_category_technique),
            "pace"                  to getString(StringResourceIds.workoutDetails_category_pace),
            "power"                 to getString(StringResourceIds.workoutDetails_category_power),
            "recovery"              to getString(StringResourceIds.workoutDetails_category_recovery),
            "testSet"               to getString(StringResourceIds.workoutDetails_category_testSet),

            // Duration
            "0-20"                  to getString(StringResourceIds.allWorkouts_filterType_chip_duration_zeroTwenty),
            "20-30"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_twentyThirty),
            "30-40"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_thirtyForty),
            "40-50"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_fortyFifty),
            "50-60"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_fiftySixty),
            "60-70"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_sixtySeventy),
            "70-90"                 to getString(StringResourceIds.allWorkouts_filterType_chip_duration_seventyNinety),
            "90+"                   to getString(StringResourceIds.allWorkouts_filterType_chip_duration_ninetyPlus),

            // Intensity
            "low"                   to getString(StringResourceIds.workouts_overview_intensityLow),
            "moderate"              to getString(StringResourceIds.workouts_overview_intensityModerate),
            "high"                  to getString(StringResourceIds.workouts_overview_intensityHigh),

            // Pool Size
            "25"                    to getString(StringResourceIds.allWorkouts_filterType_poolSize_twentyFive),
            "50"                    to getString(StringResourceIds.allWorkouts_filterType_poolSize_fifty),

            // Stroke
            "freestyle"             to getString(StringResourceIds.workoutStroke_typeName_freestyle),
            "breaststroke"          to getString(StringResourceIds.workoutStroke_typeName_breaststroke),
            "backstroke"            to getString(StringResourceIds.workoutStroke_typeName_backstroke),
            "butterfly"             to getString(StringResourceIds.workoutStroke_typeName_butterfly),
            "medley"                to getString(StringResourceIds.workoutStroke_typeName_medley),
            "choice"                to getString(StringResourceIds.workoutStroke_typeName_yourChoice),

            // Drill Set
            "noDrills"              to getString(StringResourceIds.workoutDrill_typeName_noDrills),
            "kick"                  to getString(StringResourceIds.workoutDrill_typeName_freestyleKick),
            "catchup"               to getString(StringResourceIds.workoutDrill_typeName_catchUp),
            "sideKick"              to getString(StringResourceIds.workoutDrill_typeName_sideKick),
            "choice"                to getString(StringResourceIds.workoutDrill_typeName_choice),
            "sixKickSwitch"         to getString(StringResourceIds.workoutDrill_typeName_sixKickSwitch),
            "oneArm"                to getString(StringResourceIds.workoutDrill_typeName_oneArm),
            "dogPaddle"             to getString(StringResourceIds.workoutDrill_typeName_dogPaddle),
            "fists"                 to getString(StringResourceIds.workoutDrill_typeName_fist),

            // Equipment
            "noEquipment"           to getString(StringResourceIds.workoutDetails_equipment_noEquipment),
            "kickboard"             to getString(StringResourceIds.workoutDetails_equipment_kickboard),
            "fins"                  to getString(StringResourceIds.workoutDetails_equipment_fins),
            "pullBuoy"              to getString(StringResourceIds.workoutDetails_equipment_pullBuoy),
            "paddles"               to getString(StringResourceIds.workoutDetails_equipment_paddles),
            "snorkel"               to getString(StringResourceIds.workoutDetails_equipment_snorkel),
            "band"                  to getString(StringResourceIds.workoutDetails_equipment_band),

            // Longest Interval
            "25"                    to getString(StringResourceIds.allWorkouts_filterType_longestInterval_twentyFive),
            "50"                    to getString(StringResourceIds.allWorkouts_filterType_longestInterval_fifty),
            "100"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_oneHundred),
            "150"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_oneHundredFifty),
            "200"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_twoHundred),
            "300"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_threeHundred),
            "400"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_fourHundred),
            "500"                   to getString(StringResourceIds.allWorkouts_filterType_longestInterval_fiveHundred),
            "1000"                  to getString(StringResourceIds.allWorkouts_filterType_longestInterval_oneThousand),
            "1500"                  to getString(StringResourceIds.allWorkouts_filterType_longestInterval_oneThousandFiveHundred),
            "anyLength"             to getString(StringResourceIds.allWorkouts_filterType_longestInterval_anyLength),

            // Head Coach Skills
            "headPitch"             to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_headPitch),
            "peakHeadRoll"          to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_peakRoll),
            "intervalPacing"        to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_intPacing),
            "setPacing"             to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_setPacing),
            "recommended"           to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_topPriority),
            "none"                  to getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_none),
    )

    /**
     * These are the chip versions of the distance, duration and intensity groups in the workout
     * filter labels, using the same keys. There is no withDefault, so a key outside these groups,
     * such as "pace", returns null.
     */
    private val CHIP_FILTER_LABELS: HashMap<String, String> =
        hashMapOf(
            // Filter Type Chips
            "short"      to getString(StringResourceIds.allWorkouts_filterType_chip_distanceShort),
            "medium"     to getString(StringResourceIds.allWorkouts_filterType_chip_distanceMedium),
            "long"       to getString(StringResourceIds.allWorkouts_filterType_chip_distanceLong),
            "extra_long" to getString(StringResourceIds.allWorkouts_filterType_chip_distanceExtraLong),

            // Duration Chips
            "0-20"       to getString(StringResourceIds.allWorkouts_filterType_chip_duration_zeroTwenty),
            "20-30"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_twentyThirty),
            "30-40"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_thirtyForty),
            "40-50"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_fortyFifty),
            "50-60"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_fiftySixty),
            "60-70"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_sixtySeventy),
            "70-90"      to getString(StringResourceIds.allWorkouts_filterType_chip_duration_seventyNinety),
            "90+"        to getString(StringResourceIds.allWorkouts_filterType_chip_duration_ninetyPlus),

            // Intensity Chips
            "low"        to getString(StringResourceIds.allWorkouts_filterType_chip_intensityLow),
            "moderate"   to getString(StringResourceIds.allWorkouts_filterType_chip_intensityModerate),
            "high"       to getString(StringResourceIds.allWorkouts_filterType_chip_intensityHigh),
    )

    /** Maps plan category keys to display names. */
    private val PLAN_CATEGORY_LABELS: Map<String, String> =
        hashMapOf(
            "skillDevelopment" to getString(StringResourceIds.planDetails_category_skillDevelopment),
            "eventPrep"        to getString(StringResourceIds.planDetails_category_eventPrep),
            "triathlon"        to getString(StringResourceIds.planDetails_category_triathlon),
            "fitness"          to getString(StringResourceIds.planDetails_category_fitness),
    ).withDefault { getString(StringResourceIds.generic_other) }

    /**
     * There is no withDefault here, so a region key missing from this map yields null from both
     * get and getValue throws. The four gifting maps share the keys "au", "ca", "eu", "uk" and
     * "us". Adding a region means adding it to each of them.
     */
    private val GIFTING_CURRENCY_CODES: HashMap<String, String> =
        hashMapOf(
            "au" to getString(StringResourceIds.gifting_currency_code_australia),
            "ca" to getString(StringResourceIds.gifting_currency_code_canada),
            "eu" to getString(StringResourceIds.gifting_currency_code_europe),
            "uk" to getString(StringResourceIds.gifting_currency_code_united_kingdom),
            "us" to getString(StringResourceIds.gifting_currency_code_united_states),
    )

    /**
     * The United States name is the fallback only through getValue. Indexing with an unknown key
     * still returns null.
     */
    private val GIFTING_CURRENCY_NAMES: Map<String, String> =
        hashMapOf(
            "au" to getString(StringResourceIds.gifting_currency_australia),
            "ca" to getString(StringResourceIds.gifting_currency_canada),
            "eu" to getString(StringResourceIds.gifting_currency_europe),
            "uk" to getString(StringResourceIds.gifting_currency_united_kingdom),
            "us" to getString(StringResourceIds.gifting_currency_united_states),
    ).withDefault { getString(StringResourceIds.gifting_currency_united_states) }

    /**
     * The fallback is the United States country name, again only through getValue. Keys are the
     * same lower-case region keys as the currency and flag maps.
     */
    private val GIFTING_COUNTRY_NAMES: Map<String, String> =
        hashMapOf(
            "au" to getString(StringResourceIds.gifting_country_australia),
            "ca" to getString(StringResourceIds.gifting_country_canada),
            "eu" to getString(StringResourceIds.gifting_country_europe),
            "uk" to getString(StringResourceIds.gifting_country_united_kingdom),
            "us" to getString(StringResourceIds.gifting_country_united_states),
    ).withDefault { getString(StringResourceIds.gifting_country_united_states) }

    /**
     * Values are drawable resource IDs, not loaded drawables; pass them to getDrawable or a view
     * to load them. Unknown keys fall back to the US flag only through getValue.
     */
    private val FLAG_ICONS: Map<String, Int> =
        hashMapOf(
            "au" to DrawableIds.ic_flag_aus,
            "ca" to DrawableIds.ic_flag_ca,
            "eu" to DrawableIds.ic_flag_eu,
            "uk" to DrawableIds.ic_flag_uk,
            "us" to DrawableIds.ic_flag_us,
    ).withDefault { DrawableIds.ic_flag_us }

    /** Maps plan filter chip keys to display labels. */
    private val PLAN_FILTER_LABELS: HashMap<String, String> =
        hashMapOf(
            "low"        to getString(StringResourceIds.allPlans_filterType_chip_volumeLow),
            "mid"        to getString(StringResourceIds.allPlans_filterType_chip_volumeMid),
            "high"       to getString(StringResourceIds.allPlans_filterType_chip_volumeHigh),
            "short"      to getString(StringResourceIds.allPlans_filterType_chip_lengthShort),
            "medium"     to getString(StringResourceIds.allPlans_filterType_chip_lengthMid),
            "long"       to getString(StringResourceIds.allPlans_filterType_chip_lengthLong),
            "extraLong"  to getString(StringResourceIds.allPlans_filterType_chip_lengthExtraLong),
    )

    /** Maps skill metric keys to localized display labels. */
    private val SKILL_METRIC_LABELS: HashMap<String, String> =
        hashMapOf(
            "headPitch"      to getString(StringResourceIds.workoutsBuilderSubset_skillMetric_headPitch),
            "peakHeadRoll"   to getString(StringResourceIds.workoutsBuilderSubset_skillMetric_peakHeadRoll),
            "intervalPacing" to getString(StringResourceIds.workoutsBuilderSubset_skillMetric_intervalPacing),
            "setPacing"      to getString(StringResourceIds.workoutsBuilderSubset_skillMetric_setPacing),
            "recommended"    to getString(StringResourceIds.workoutsBuilderSubset_skillMetric_recommended),
    )

    /** Maps coach skill feedback keys to fixed English metric names. */
    private val SKILL_METRIC_TEXTS: HashMap<String, String> =
        hashMapOf(
            "headPitch"       to "Head Pitch",
            "peakHeadRoll"    to "Peak Head Roll",
            "timeToNeutral"   to "Time-to-Neutral",
            "intervalPacing"  to "Interval Pacing",
            "setPacing"       to "Set Pacing",
    )

    // endregion Map Data

    // ────────────────────────────────────────────────────────────────────────────────────────────
    // region ── Language Static Strings ─────────────────────────────────────────────────────────
    // ────────────────────────────────────────────────────────────────────────────────────────────
    // Constant UI strings that do not vary by context or parameters.
    // These are simple lookups for localized text that appears throughout the app.

    /** Label for pool activities. */
    val poolLabel: String get() = getString(StringResourceIds.activityDetail_pool)

    /** "At" label used in activity details. */
    val atLabel: String get() = getString(StringResourceIds.activity_detail_at)

    /** Label for an unknown value in activity details. */
    val unknownLabel: String get() = getString(StringResourceIds.activity_detail_unknown)

    /** Label for today's date. */
    val todayLabel: String get() = getString(StringResourceIds.activity_detail_today)

    /** Label for yesterday's date. */
    val yesterdayLabel: String get() = getString(StringResourceIds.activity_detail_yesterday)

    /** Resting stroke label. */
    val restingStrokeName: String get() = ACTIVITY_DETAIL_LIST_NAMES["resting"].toString()
    // endregion Language Static Strings

    // ────────────────────────────────────────────────────────────────────────────────────────────
    // region ── Getters / Helpers ───────────────────────────────────────────────────────────────
    // ────────────────────────────────────────────────────────────────────────────────────────────

    /**
     * Resolves the color associated with a stroke type string.
     *
     * Returns 0 (transparent) and logs a message for unrecognized stroke types.
     */
    fun getStrokeColor(strokeType: String): Int {
        val color = STROKE_COLORS[strokeType.lowercase(java.util.Locale.ROOT)] ?: run {
            // This logs at debug level and includes the raw, un-lowercased input so the original
            // value can be seen.
            AppLogger.logDebug(TAG, "getBarColor given an invalid strokeType: $strokeType")
            // This return leaves getStrokeColor itself, not just the run block, because run is
            // inline. The value 0 is ARGB 0x00000000, which is fully transparent black.
            return 0
        }
        // A value is returned only for one of the ten keys stored in the stroke color map.
        return color
    }

    /**
     * Returns the display string for a given [NotificationType], formatted with the user's name.
     *
     * @param notificationType The type of notification.
     * @param userName The display name of the user involved in the notification.
     * @return Fully formatted notification message, or "invalid notification type" if not found.
     */
    fun getNotificationMessage(notificationType: NotificationType, userName: String): String =
        NOTIFICATION_MESSAGES[notificationType.notificationType]
            ?.let { getFormattedString(it, userName) }
            ?: "invalid notification type"

    // ─── String / Android Resource Accessors ──────────────────────────────────

    /** Retrieves a string from strings.xml by resource ID. */
    fun getStringById(id: Int): String = FormAndroid_Application.appContext.getString(id)

    /** Retrieves a formatted string from strings.xml with positional format arguments. */
    fun getFormattedString(id: Int, vararg varargs: Any?): String =
        FormAndroid_Application.appContext.getString(id, *varargs)

    /** Retrieves a color integer from the app's resource set. */
    fun getColor(id: Int): Int = ContextCompat.getColor(FormAndroid_Application.appContext, id)

    /** Retrieves a [ColorStateList] from the app's resource set. */
    fun getColorStateList(id: Int): ColorStateList? =
        ContextCompat.getColorStateList(FormAndroid_Application.appContext, id)

    /** Retrieves a [Drawable] from the app's resource set. */
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(FormAndroid_Application.appContext, id)

    /** Retrieves a raw string from strings.xml by resource ID. */
    fun getString(id: Int): String = FormAndroid_Application.appContext.getString(id)

    /** Retrieves a string array from the app's resources by resource ID. */
    fun getStringArrayById(id: Int): Array<String> =
        FormAndroid_Application.appContext.resources.getStringArray(id)

    /** Retrieves an integer value from the app's resource set. */
    fun getIntegerResource(id: Int): Int = FormAndroid_Application.appContext.resources.getInteger(id)

    /** Returns the app's content resolver. */
    val contentResolver: ContentResolver get() = FormAndroid_Application.appContext.contentResolver

    // ─── Activity Labels ──────────────────────────────────────────────────────

    /** Label for morning swim sessions. */
    val morningSwimLabel: String get() = getString(StringResourceIds.userActivity_morningSwim)

    /** Label for afternoon swim sessions. */
    val afternoonSwimLabel: String get() = getString(StringResourceIds.userActivity_afternoonSwim)

    /** Label for lunchtime swim sessions. */
    val lunchSwimLabel: String get() = getString(StringResourceIds.userActivity_lunchSwim)

    /** Label for evening swim sessions. */
    val eveningSwimLabel: String get() = getString(StringResourceIds.userActivity_eveningSwim)

    /** Label for night swim sessions. */
    val nightSwimLabel: String get() = getString(StringResourceIds.userActivity_nightSwim)

    /** Unit label for calories. */
    val caloriesUnit: String get() = getString(StringResourceIds.userActivity_caloriesUnit)

    /** Label for swim-related calories. */
    val swimCaloriesLabel: String get() = getString(StringResourceIds.swimMetricsCategoryCalories)

    // ─── Strings ──────────────────────────────────────────────────────────────

    /** Segment analytics write key. */
    val segmentWriteKey: String get() = getStringOf(StringResourceIds.segment_write_key)

    /**
     * Returns a formatted string for activity time-ago labels.
     *
     * Wraps [R.string.activity_detail_daysAgo] with a single [Int] argument.
     *
     * @param days Number of days ago.
     */
    fun getDaysAgoLabel(days: Int): String =
        getFormattedString(StringResourceIds.activity_detail_daysAgo, days)

    /** Strings.xml entry holding the password-mismatch error message. */
    val passwordMismatchError: String get() = getString(StringResourceIds.change_pw_no_match_err)

    /** Strings.xml entry holding the same-password error message. */
    val samePasswordError: String get() = getString(StringResourceIds.change_pw_same_pws_err)

    /** Strings.xml entry holding the emoji-password error message. */
    val emojiPasswordError: String get() = getString(StringResourceIds.err_password_emoji)

    /** Strings.xml entry holding the invalid-email error message. */
    val invalidEmailError: String get() = getString(StringResourceIds.err_invalid_email)

    /** Strings.xml entry holding the mandatory-field error message. */
    val mandatoryFieldError: String get() = getString(StringResourceIds.err_mandatory_field)

    /** Strings.xml entry holding the password-length error message. */
    val passwordLengthError: String get() = getString(StringResourceIds.err_password_length)

    /** Strings.xml entry holding the same-email error message. */
    val sameEmailError: String get() = getString(StringResourceIds.edit_email_same_email_err)

    /** Facebook app ID from strings.xml. */
    val facebookAppId: String get() = getString(StringResourceIds.facebook_app_id)

    /** Facebook client token from strings.xml. */
    val facebookClientToken: String get() = getString(StringResourceIds.facebook_client_token)

    /** The Client_Id of the app from strings.xml */
    val clientId: String get() = getStringOf(StringResourceIds.client_id)

    /** The Client_Secret of the app from strings.xml */
    val clientSecret: String get() = getStringOf(StringResourceIds.client_secret)

    /** Zendesk bearer token from strings.xml. */
    val zendeskBearerToken: String get() = getString(StringResourceIds.zendesk_bearer_token)

    /** External sharing host from strings.xml. */
    val externalSharingHost: String get() = getString(StringResourceIds.EXTERNAL_SHARING_HOST)

    /**
     * Resolves a string from strings.xml by resource ID.
     *
     * @param id The string resource ID.
     * @return The resolved string.
     */
    fun getStringOf(id: Int): String = getString(id)

    /**
     * Stroke names mapped from their stroke type keys.
     *
     * Keys: "freestyle", "backstroke", "breaststroke", "butterfly", "mixed",
     * "medley", "resting", "drill", "choice", "kick".
     */
    fun getStrokeNames(): HashMap<String, String> = ACTIVITY_DETAIL_LIST_NAMES

    /**
     * Full-width display labels for strokes.
     *
     * Keys: "freestyle", "backstroke", "breaststroke", "butterfly", "mixed",
     * "medley", "resting", "drill", "choice", "kick".
     */
    fun getStrokeFullLabels(): Map<String, String> = STROKE_FULL_LABELS

    /**
     * Short display labels for strokes used in compact UI.
     *
     * Keys: "freestyle", "backstroke", "breaststroke", "butterfly", "mixed",
     * "medley", "resting", "drill", "choice", "kick".
     */
    fun getStrokeShortLabels(): Map<String, String> = STROKE_SHORT_LABELS

    /**
     * Per-stroke color values (already resolved via [getColor]).
     *
     * Keys: "freestyle", "backstroke", "breaststroke", "butterfly", "mixed",
     * "medley", "drill", "resting", "choice", "kick".
     */
    fun getStrokeColors(): Map<String, Int> = STROKE_COLORS

    /**
     * Localized display names for workout category keys.
     *
     * Keys: "freestyle", "backstroke", "breaststroke", "butterfly", "sprint",
     * "distance", "kick", "endurance", "pace", "technique", "speed", "testSet",
     * "recovery", "power", "" (custom).
     */
    fun getWorkoutCategoryNames(): Map<String, String> = WORKOUT_CATEGORY_NAMES

    /** Localized display names for intensity keys ("low", "medium", "moderate", "high", ""). */
    fun getIntensityLabels(): Map<String, String> = INTENSITY_LABELS

    /** Localized display names for effort level keys. */
    fun getEffortLevelNames(): HashMap<String, String> = EFFORT_LEVEL_NAMES

    /** Localized display names for drill type keys. */
    fun getDrillTypeNames(): Map<String, String> = DRILL_TYPE_NAMES

    /** Localized short abbreviation labels for drill types. */
    fun getDrillAbbreviations(): Map<String, String> = DRILL_ABBREVIATIONS

    /** Drill instruction screen titles. */
    fun getDrillTitles(): HashMap<String, String> = DRILL_TITLES

    /** Workout section title keys mapped to display names. */
    fun getSectionTitles(): Map<String, String> = SECTION_TITLES

    /** Equipment keys mapped to display names. */
    fun getEquipmentItems(): HashMap<String, String> = EQUIPMENT_NAMES

    /** Human-readable labels for workout filter chip values. */
    fun getWorkoutFilterLabels(): HashMap<String, String> = WORKOUT_FILTER_LABELS

    /** Distance, duration and intensity chip labels. */
    fun getChipFilterLabels(): HashMap<String, String> = CHIP_FILTER_LABELS

    /** Plan filter chip labels. */
    fun getPlanFilterLabels(): HashMap<String, String> = PLAN_FILTER_LABELS

    /** Plan category labels. */
    fun getPlanCategoryLabels(): Map<String, String> = PLAN_CATEGORY_LABELS

    /** Flag icons by region code. */
    fun getFlagIcons(): Map<String, Int> = FLAG_ICONS

    /** Currency codes by country code. */
    fun getGiftingCurrencyCodes(): HashMap<String, String> = GIFTING_CURRENCY_CODES

    /** Currency names by country code. */
    fun getGiftingCurrencyNames(): Map<String, String> = GIFTING_CURRENCY_NAMES

    /** Country names by country code. */
    fun getGiftingCountryNames(): Map<String, String> = GIFTING_COUNTRY_NAMES

    /**
     * Returns a [TreeMap] of ISO country display names mapped to their [Locale] equivalents.
     */
    fun getCountryNameMap() = Locale.getISOCountries()
            .fold(TreeMap<String, Locale>(), { countries, countryCode -> countries[Locale("",countryCode).getDisplayCountry()] = Locale("", countryCode); countries })

    /** Map of skill metric keys to human-readable labels. */
    fun getSkillMetricLabels(): HashMap<String, String> = SKILL_METRIC_LABELS

    /** Map of coach skill feedback keys to fixed English metric names. */
    fun getSkillMetricTexts(): HashMap<String, String> = SKILL_METRIC_TEXTS

    /** Returns the app's [Resources]. */
    fun getResources(): Resources = FormAndroid_Application.appContext.resources

    /**
     * The font loads on the calling thread. The result is nullable, so callers must handle null
     * before applying it to a view.
     */
    fun loadTypeface(id: Int): Typeface? = ResourcesCompat.getFont(FormAndroid_Application.appContext, id)

    /**
     * This is a getter, not a stored value, so every read calls ResourcesCompat.getFont again.
     * Keep the result if it is used repeatedly.
     */
    val openSansTypeface: Typeface?
        get() = ResourcesCompat.getFont(FormAndroid_Application.appContext, FontIds.opensans)

    /** Returns the dimension value of the given resource. */
    fun getDimension(id: Int): Float = FormAndroid_Application.appContext.resources.getDimension(id)

    /** The call forms that screens use for the helpers above. */
    fun color(id: Int): Int = getColor(id)

    /** Set group types (warmup, main, ...) to their titles, the same map as getSectionTitles. */
    val setTypeNames: Map<String, String> get() = SECTION_TITLES

    /** Applies the given IDs to each tab's view. */
    fun applyTabIds(tabLayout: TabLayout, tabIds: List<Int>) {
        // If the counts differ, nothing is assigned at all. A partial assignment never happens,
        // and tabIds is never indexed out of range.
        if (tabLayout.tabCount != tabIds.size) return
        // The i-th view in the tab strip gets tabIds[i], so the list must be in tab order. Because
        // sizes were checked above, every index is valid in both the list and the strip.
        for (i in 0 until tabLayout.tabCount) {
            (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i).id = tabIds[i]
        }
    }

    /**
     * Applies custom tab layouts to each tab in a [TabLayout], setting the title text
     * and switching its text color on selection.
     *
     * @param tabLayout The [TabLayout] to customize.
     * @param customLayoutIds Layout resource, text view ID and text per tab (null entries skipped).
     */
    fun applyCustomTabLayouts(
        tabLayout: TabLayout,
        customLayoutIds: List<Triple<Int, Int, String>?>,
    ) {
        // On a size mismatch the method returns before setting any custom view or padding and
        // before adding the listener. One entry is needed per tab, null included.
        if (tabLayout.tabCount != customLayoutIds.size) return

        // The first child of a TabLayout is taken as the ViewGroup holding one view per tab, in
        // tab order. Its child i is the view of tab i. If the first child is not a ViewGroup, this
        // cast throws ClassCastException.
        val group = tabLayout.getChildAt(0) as ViewGroup
        // These are the positions that actually received a custom view. The listener checks this
        // list so tabs with a null entry are never recolored. So are positions where getTabAt
        // returned null.
        val customViewTabs = mutableListOf<Int>()

        // Index i ties together the list entry, the tab position and the strip child, which is
        // what the size check above guarantees.
        customLayoutIds.forEachIndexed { i, entry ->
            if (entry != null) {
                // getTabAt returns null for a position with no tab. Such an entry is skipped and
                // not recorded, though its padding is still reset below.
                val tab = tabLayout.getTabAt(i)
                if (tab != null) {
                    // This inflates the layout resource entry.first into the tab, replacing the
                    // tab's default view.
                    tab.setCustomView(entry.first)
                    // entry.second must name a TextView inside that layout. Here a missing view
                    // leaves the text unset with no error.
                    tab.customView?.findViewById<TextView>(entry.second)
                        ?.text = entry.third
                    // A position is recorded only after its custom view was set. The listener
                    // relies on this to find a view to recolor.
                    customViewTabs.add(i)
                }
            }
            // This runs for every position, including null entries, because it sits outside the
            // null check. It zeroes the padding of each tab's own view in the strip.
            group.getChildAt(i).setPadding(0, 0, 0, 0)
        }

        // A new listener is registered on every call and none is removed. Calling this twice on
        // the same TabLayout means both listeners run on each event. The listener is added after
        // the loop, so it is not called for the tab already selected. That tab keeps its layout's
        // text color until selection changes or it is reselected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab's label turns chartreuse500. Only the TextView named by the tab's
            // entry changes.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions are read when the event fires and used to index customLayoutIds and
                // customViewTabs. Those were built from the tab order at setup, so tabs added,
                // removed or moved afterwards shift this mapping.
                if (customViewTabs.contains(tab.position)) {
                    // The entry at a recorded position was non-null at setup, so this let runs for
                    // every recorded position.
                    customLayoutIds[tab.position]?.let {
                        (tab.customView?.findViewById<TextView>(it.second) as TextView)
                            .setTextColor(getColor(ColorIds.chartreuse500))
                    }
                }
            }

            // An unselected tab's label goes back to secondaryWhite. This pairs with
            // onTabSelected, so any new color must change in both places.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tabs that kept the default TabLayout view are left alone, since they have no
                // TextView from customLayoutIds.
                if (customViewTabs.contains(tab.position)) {
                    // The same entry lookup as onTabSelected, with the unselected color.
                    customLayoutIds[tab.position]?.let {
                        (tab.customView?.findViewById<TextView>(it.second) as TextView)
                            .setTextColor(getColor(ColorIds.secondaryWhite))
                    }
                }
            }

            // Reselection paints the selected color again. This also colors a tab that was already
            // selected before the listener was added, once the user taps it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // The same position check as the other two callbacks, so only tabs given a custom
                // view are touched.
                if (customViewTabs.contains(tab.position)) {
                    // The same entry lookup as onTabSelected. The color is resolved through
                    // getColor on every event.
                    customLayoutIds[tab.position]?.let {
                        (tab.customView?.findViewById<TextView>(it.second) as TextView)
                            .setTextColor(getColor(ColorIds.chartreuse500))
                    }
                }
            }
        })
    }

    // endregion Getters / Helpers
}
