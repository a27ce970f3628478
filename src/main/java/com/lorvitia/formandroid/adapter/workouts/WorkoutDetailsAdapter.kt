/*
 * Builds the workout details screen as one RecyclerView. A flat item list from
 * WorkoutViewHelper.createDetailItems supplies each row's view type, and onCreateViewHolder maps
 * that type to one of the nested holder classes. onBindViewHolder picks the bind call by holder
 * class and passes in the adapter's shared state: the workout details, user, loading state, sync
 * states and card width. User actions leave the holders only through WorkoutDetailsListener.
 * Setting a new subscription or new workout details rebuilds the item list, because
 * canShowFeatures decides which rows exist, and every setter ends with a full
 * notifyDataSetChanged.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfigData
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.lorvitia.formandroid.model.workouts.WorkoutSet
import com.lorvitia.formandroid.model.workouts.WorkoutSetGroup
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.WorkoutViewHelper
import com.lorvitia.formandroid.widget.UserAvatarView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.SimpleExoPlayer

import java.time.Instant

import activitydetails.UserActivityAdapter
import app.bluetooth2.BleDeviceManager
import app.player.PlayerController
import app.player.InteractionHost
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CellWorkoutLastSwumBinding
import app.ui.binding.CustomWorkoutDetailsBinding
import app.ui.binding.ImportedWorkoutDetailsBinding
import app.ui.binding.WorkoutChartBinding
import app.ui.binding.WorkoutCreatedByBinding
import app.ui.binding.WorkoutDescriptionBinding
import app.ui.binding.WorkoutDetailsHeaderBinding
import app.ui.binding.WorkoutEquipmentBinding
import app.ui.binding.WorkoutEquipmentFocusModeDescriptionBinding
import app.ui.binding.WorkoutFocusModeBinding
import app.ui.binding.WorkoutHowToReadCellBinding
import app.ui.binding.WorkoutLoadingSpinnerCellBinding
import app.ui.binding.WorkoutNonSubTileBinding
import app.ui.binding.WorkoutSysaRoBinding
import app.ui.binding.WorkoutCalraTorBinding
import app.ui.binding.WorkoutStepDetailsBinding
import app.ui.binding.WorkoutStepSectionBinding
import app.ui.binding.WorkoutStepTileBinding
import app.ui.binding.WorkoutStepTotalBinding

/**
 * Initializes an adapter with content
 *
 * @param workoutDetails The content plus some info about what will show up
 * @param workoutDetailsListener Handler for workout details events
 * @param subscriptionResponse The user's subscription status
 */
class WorkoutDetailsAdapter(
    workoutDetails: WorkoutDetails,
    workoutDetailsListener: WorkoutDetailsListener,
    subscriptionResponse: SubscriptionResponse,
    isCompact: Boolean,
    ixriLinRemoteConfig: BaseIxriLinConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setUser is called; CreatorHolder hides its row when this is null and the
     * workout is not personalized.
     */
    private var user: User? = null
    /**
     * Written only by canShowFeatures, which sets it to true when the user is not subscribed and
     * the workout is not a sample.
     */
    private var showUpsell = false
    private var workoutDetails: WorkoutDetails = workoutDetails
    private val listener: WorkoutDetailsListener = workoutDetailsListener
    private var subscriptionResponse: SubscriptionResponse = subscriptionResponse
    private val isCompact: Boolean = isCompact
    private var ixriLinConfig: BaseIxriLinConfig = ixriLinRemoteConfig
    /**
     * This initializer runs after every property declared above it, so canShowFeatures already
     * sees the constructor's subscriptionResponse and workoutDetails; moving this declaration
     * above them would make it read fields that are not yet set.
     */
    private var items: List<WorkoutViewHelper.WorkoutDetailsItem> =
        WorkoutViewHelper.createDetailItems(workoutDetails, canShowFeatures(), isCompact)
    /**
     * Replaced as a whole by updateSyncUiStates and passed to the similar-workouts holder on every
     * bind, which forwards it to its inner list adapter.
     */
    private var syncUiStateMap: HashMap<String?, Int?> = HashMap()
    /**
     * Starts at 1, so a LoadingHolder bound before setLoadingState is called shows its spinner.
     */
    private var loadingState: Int = 1
    /**
     * One-shot gate in onViewAttachedToWindow: the visibility callbacks fire on the first tile
     * attach while the screen is visible, then this clears until setPendingScroll(true) re-arms
     * it.
     */
    private var pendingScroll = true
    /**
     * While true, HeaderHolder leaves the duration text blank; markDetailsLoaded and
     * setWorkoutDetails set it to false and nothing here sets it back to true.
     */
    private var isHowToReadDetailed = true
    /**
     * Held apart from workoutDetails so a later setWorkoutDetails whose scheduledAt is null keeps
     * the date that was already shown.
     */
    private var scheduledAt: Instant? = workoutDetails.scheduledAt
    /**
     * Pixel width for each card in the similar-workouts row, fixed once at construction.
     */
    private val cardWidth: Int

    init {
        // This replaces the constructor's live tile config with one chosen from the subscription
        // state. It relies on subscriptionResponse already being assigned above. IxriLinHolders
        // created later receive this value.
        this.ixriLinConfig = loadIxriLinConfig()
        // 78% of the screen width, truncated; a 1080 px wide display gives 842.4, stored as 842.
        // It is computed once, so it reflects the width at construction time.
        cardWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.78).toInt()
    }

    /**
     * Receives events triggered by the workout details adapter
     */
    interface WorkoutDetailsListener : WorkoutListAdapter.WorkoutListListener {
        /**
         * Read on every attach of an IxriLinHolder, where it decides both whether playback resumes
         * and whether the pending visibility callbacks fire.
         */
        val isVisibleToUser: Boolean

        /**
         * Receives the creator User held by CreatorHolder; personalized workouts never reach this
         * call.
         */
        fun onCreatorClicked(creator: User?)

        /**
         * Receives one or two drills collected by StepDetailsHolder for its tutorial button: the
         * set's drill, its end drill, or both.
         */
        fun onDrillsSelected(drills: ArrayList<WorkoutDrill>)

        fun onEquipmentInfoClicked()

        fun onEquipmentSelected(equipment: WorkoutEquipment?)

        fun onFocusModeInfoClicked()

        /**
         * Receives the resolved text for a metric, not the metric key; the value can be empty when
         * no text is found.
         */
        fun onFocusModeSelected(skillMetric: String?)

        fun onHowToReadClicked()

        /**
         * ChartImageHolder calls this after a chart load succeeds and also after it fails, so
         * callers waiting on it are not left hanging.
         */
        fun onImageLoaded()

        fun onLastSwumClicked(activityId: String?)

        /**
         * CalraTorHolder passes true from the comment views and false from the swimmer views.
         */
        fun onCalraTorToggled(expanded: Boolean)

        fun onTryButtonClicked()

        fun onDetailsVisible()

        fun onStepTileVisible()

        /**
         * Fired after each SimilarWorkoutsHolder bind, and also by setWorkoutDetails when the new
         * workout has no similar workouts.
         */
        fun onSimilarWorkoutsLoaded()

        /**
         * HeaderHolder only ever passes false here, from the label info icon.
         */
        fun setHeaderLabelVisible(visible: Boolean)
    }

    /**
     * Wires learnMore to onTryButtonClicked once, at creation; the row has no per-position data,
     * so onBindViewHolder has no branch for this holder.
     */
    class ActionButtonHolder(binding: CustomWorkoutDetailsBinding, private val listener: WorkoutDetailsListener) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.learnMore.setOnClickListener { listener.onTryButtonClicked() }
        }
    }

    /**
     * Created for view type 16 and never touched in onBindViewHolder; the inflated layout is shown
     * as it is.
     */
    internal class SpacerHolder(binding: ImportedWorkoutDetailsBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Loads the chart image with Glide and shows or hides the image view depending on whether the
     * load succeeds. imageLoaded records whether a load has already been issued from this holder.
     */
    class ChartImageHolder(private val binding: WorkoutChartBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var imageLoaded = false
        private var chartImage: ImageView

        init {
            this.chartImage = binding.imageWorkoutChart
        }

        /**
         * Hiding also resets the minimum height to 0, so a failed chart collapses instead of
         * keeping the space the layout reserved for it.
         */
        private fun setImageVisibility(visibility: Boolean) {
            chartImage.visibility = if (visibility) View.VISIBLE else View.GONE
            if (!visibility) {
                chartImage.minimumHeight = 0
            }
        }

        /**
         * Builds a fresh Glide request on every bind; a null URL is passed straight to Glide,
         * which reports it through onLoadFailed.
         */
        fun loadChart(chartImageUrl: String?, listener: WorkoutDetailsListener) {
            var request =
                Glide.with(binding.getRoot().context)
                    .load(chartImageUrl)
            val debugOnEmulator = ApiClient.Config.isDebugMode()

            // In debug mode the first load skips the caches.
            if (debugOnEmulator && !imageLoaded) {
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            }

            request
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks return false, so Glide still sets the loaded or error
                    // drawable on the target as usual; the callbacks only change visibility and
                    // notify the listener.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        setImageVisibility(true)
                        listener.onImageLoaded()
                        imageLoaded = true
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        setImageVisibility(false)
                        listener.onImageLoaded()
                        imageLoaded = false
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(chartImage)

            // Set as soon as the request is issued, before either callback runs, so in debug mode
            // only the first loadChart call from a holder skips the caches. The callbacks later
            // overwrite this flag with the outcome.
            imageLoaded = true
        }
    }

    /**
     * Shows who made the workout and routes taps on the name, avatar or accessibility overlay to
     * the creator profile. The three views share one click handler, which is re-attached on every
     * bind.
     */
    class CreatorHolder(binding: WorkoutCreatedByBinding, private val listener: WorkoutDetailsListener) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private var isPersonalized = false
        private var creatorLayout: ConstraintLayout
        private var creatorNameView: TextView
        private var avatarView: UserAvatarView
        private var accessibilityView: View
        /**
         * Remains an empty User until a bind for a non-personalized workout supplies a real one;
         * that User is what onCreatorClicked receives.
         */
        private var creator = User()

        init {
            this.creatorLayout = binding.rootWorkoutCreatedBy
            this.creatorNameView = binding.textWorkoutCreator
            this.avatarView = binding.imageWorkoutCreator
            this.accessibilityView = binding.viewWorkoutCreatedByAccessibility
        }

        /**
         * Taps on personalized workouts are ignored, because that row shows the coach title rather
         * than a real profile.
         */
        private fun openCreatorProfile() {
            if (!isPersonalized) {
                listener.onCreatorClicked(creator)
            }
        }

        /**
         * The personalized branch wins even when a user is given. Both visible branches change
         * margins in place on the existing LayoutParams: the top margin takes the chart image
         * bottom-margin dimension when comments and swimmers are both disabled, and the bottom
         * margin drops to 0 when the user has swum the workout.
         */
        fun bindCreator(workoutDetails: WorkoutDetails, user: User?) {
            isPersonalized = workoutDetails.isPersonalizedWorkout

            if (workoutDetails.isPersonalizedWorkout) {
                creatorNameView.text =
                    AppResources.getString(StringResourceIds.dashboardTab_title_coach)
                avatarView.setPlaceholderImage(
                    DrawableIds.ic_whistle,
                    ColorIds.elevation24
                )

                creatorLayout.visibility = View.VISIBLE
                if (!workoutDetails.isCommentsEnabled && !workoutDetails.isSwimmersEnabled) {
                    val params = creatorLayout.layoutParams
                    if (params is MarginLayoutParams) {
                        params.topMargin =
                            AppResources.getDimension(DimenIds.workoutDetails_chartImage_bottomMargin)
                            .toInt()
                    }
                }
                if (workoutDetails.isSwumByUser) {
                    val params = creatorLayout.layoutParams
                    if (params is MarginLayoutParams) {
                        params.bottomMargin = 0
                    }
                }
                // The createdBy string and the shown name are joined with no separator added here,
                // so any spacing has to come from the string resource.
                accessibilityView.contentDescription =
                    AppResources.getString(StringResourceIds.workoutDetails_createdBy) + creatorNameView.text
            } else if (user != null) {
                this.creator = user

                creatorNameView.text = AppResources.getFormattedString(
                    StringResourceIds.workoutDetails_createdBy_name, user.firstName,
                    user.lastName
                )

                avatarView.setAvatar(user)

                creatorLayout.visibility = View.VISIBLE
                if (!workoutDetails.isCommentsEnabled && !workoutDetails.isSwimmersEnabled) {
                    val params = creatorLayout.layoutParams
                    if (params is MarginLayoutParams) {
                        params.topMargin =
                            AppResources.getDimension(DimenIds.workoutDetails_chartImage_bottomMargin)
                            .toInt()
                    }
                }
                if (workoutDetails.isSwumByUser) {
                    val params = creatorLayout.layoutParams
                    if (params is MarginLayoutParams) {
                        params.bottomMargin = 0
                    }
                }
                accessibilityView.contentDescription =
                    AppResources.getString(StringResourceIds.workoutDetails_createdBy) + creatorNameView.text
            } else {
                // The row stays hidden until setUser supplies a user; setUser calls
                // notifyDataSetChanged, which rebinds this holder.
                creatorLayout.visibility = View.GONE
            }
            // Listeners are attached in every branch, including the hidden one, and a hidden view
            // receives no taps.
            creatorNameView.setOnClickListener { openCreatorProfile() }
            avatarView.setOnClickListener { openCreatorProfile() }
            accessibilityView.setOnClickListener { openCreatorProfile() }
        }
    }

    /**
     * The binding is public because onBindViewHolder toggles the equipment, focus-mode and
     * description sections after calling bindEquipmentAndFocus.
     */
    class EquipmentFocusHolder(
        val binding: WorkoutEquipmentFocusModeDescriptionBinding,
        listener: WorkoutDetailsListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var listener: WorkoutDetailsListener
        private val equipmentBinding: WorkoutEquipmentBinding
        private val focusModeBinding: WorkoutFocusModeBinding
        private val descriptionBinding: WorkoutDescriptionBinding

        private var equipmentInfoImage: ImageView
        private var finsView: TextView
        private var kickboardView: TextView
        private var paddlesView: TextView
        private var pullBuoyView: TextView
        private var snorkelView: TextView
        private var bandView: TextView
        private var focusModeInfoImage: ImageView
        private var headPitchView: TextView
        private var peakHeadRollView: TextView
        private var timeToNeutralView: TextView
        private var setPacingView: TextView
        private var intervalPacingView: TextView
        private var topPriorityView: TextView
        private var descriptionText: TextView

        init {
            this.listener = listener
            this.equipmentBinding = binding.layoutCellWorkoutEquipment
            this.focusModeBinding = binding.layoutCellWorkoutFocusMode
            this.descriptionBinding = binding.layoutCellWorkoutDescription

            this.equipmentInfoImage = equipmentBinding.imageWorkoutEquipmentInfo
            this.finsView = equipmentBinding.textWorkoutEquipmentFins
            this.kickboardView = equipmentBinding.textWorkoutEquipmentKickboard
            this.paddlesView = equipmentBinding.textWorkoutEquipmentPaddles
            this.pullBuoyView = equipmentBinding.textWorkoutEquipmentPullBuoy
            this.snorkelView = equipmentBinding.textWorkoutEquipmentSnorkel
            this.bandView = equipmentBinding.textWorkoutEquipmentBand
            this.focusModeInfoImage = focusModeBinding.imageWorkoutFocusModeInfo
            this.headPitchView = focusModeBinding.textWorkoutFocusModeHeadPitch
            this.peakHeadRollView = focusModeBinding.textWorkoutFocusModePeakHeadRoll
            this.timeToNeutralView = focusModeBinding.textWorkoutFocusModeTimeToNeutral
            this.setPacingView = focusModeBinding.textWorkoutFocusModeSetPacing
            this.intervalPacingView = focusModeBinding.textWorkoutFocusModeIntervalPacing
            this.topPriorityView = focusModeBinding.textWorkoutFocusModeTopPriority
            this.descriptionText = descriptionBinding.textWorkoutDescriptionContent
        }

        private fun onFocusModeInfoClick() {
            listener.onFocusModeInfoClicked()
        }

        private fun onInfoClickEquipment() {
            listener.onEquipmentInfoClicked()
        }

        /**
         * Hides every equipment and focus chip first and then shows only the ones named in the
         * lists, so a recycled holder never keeps chips from an earlier workout. Chip clicks use
         * the listener passed in here; the info icons use the one given to the constructor, and
         * the adapter supplies the same listener to both.
         */
        fun bindEquipmentAndFocus(
            equipmentList: List<WorkoutEquipment>,
            focusMode: List<String>,
            listener: WorkoutDetailsListener,
            description: String
        ) {

            finsView.setVisibility(View.GONE)
            kickboardView.setVisibility(View.GONE)
            paddlesView.setVisibility(View.GONE)
            pullBuoyView.setVisibility(View.GONE)
            snorkelView.setVisibility(View.GONE)
            bandView.setVisibility(View.GONE)

            // Matches on the equipment's type string. Unknown types are skipped. If a type appears
            // twice, its chip stays visible and its click reports the last matching entry.
            for (equipment in equipmentList) {
                val view = when (equipment.type) {
                    "fins" -> finsView
                    "snorkel" -> snorkelView
                    "kickboard" -> kickboardView
                    "band" -> bandView
                    "paddles" -> paddlesView
                    "pullBuoy" -> pullBuoyView
                    else -> null
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    view.setOnClickListener { listener.onEquipmentSelected(equipment) }
                }
            }
            equipmentInfoImage.setOnClickListener { onInfoClickEquipment() }

            headPitchView.setVisibility(View.GONE)
            peakHeadRollView.setVisibility(View.GONE)
            timeToNeutralView.setVisibility(View.GONE)
            setPacingView.setVisibility(View.GONE)
            intervalPacingView.setVisibility(View.GONE)
            topPriorityView.setVisibility(View.GONE)

            for (skillMetric in focusMode) {
                val view = when (skillMetric) {
                    "headPitch" -> headPitchView
                    "peakHeadRoll" -> peakHeadRollView
                    "setPacing" -> setPacingView
                    "intervalPacing" -> intervalPacingView
                    "timeToNeutral" -> timeToNeutralView
                    "recommended" -> topPriorityView
                    else -> null
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    view.setOnClickListener {
                        // The text is resolved when the chip is clicked, not when it is bound.
                        // "recommended" reads the stored "currentTopPriority" preference, with an
                        // empty default; any other metric is looked up in the skill metric text
                        // map, and a missing key becomes an empty string.
                        val skillMetricMeaning: String
                        if (skillMetric == "recommended") {
                            skillMetricMeaning = UserPreferences.getInstance()
                                .getString("currentTopPriority", "")
                        } else {
                            skillMetricMeaning = AppResources.getSkillMetricTexts().get(skillMetric) ?: ""
                        }
                        listener.onFocusModeSelected(skillMetricMeaning)
                    }
                }
            }
            focusModeInfoImage.setOnClickListener { onFocusModeInfoClick() }

            // Set even when the description is empty; whether the section shows is decided
            // afterwards in onBindViewHolder.
            descriptionText.setText(description)
        }
    }

    /**
     * Fills the top summary row: an origin logo or category label, the scheduled day, distance,
     * duration, intensity and an optional short-course label, plus one combined accessibility
     * description.
     */
    class HeaderHolder(
        private val binding: WorkoutDetailsHeaderBinding,
        private val listener: WorkoutDetailsListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var originLogo: ImageView
        private var labelView: TextView
        private var scheduledAtView: TextView
        private var distanceView: TextView
        private var durationView: TextView
        private var intensityView: TextView
        private var shortCourseIcon: ImageView
        private var dividerView: View
        private var labelTextView: TextView
        private var labelInfoIcon: ImageView
        private var accessibilityView: View

        init {
            this.originLogo = binding.imageWorkoutDetailsHeaderOriginLogo
            this.labelView = binding.textWorkoutDetailsHeaderType
            this.scheduledAtView = binding.textWorkoutDetailsHeaderScheduledAt
            this.distanceView = binding.textWorkoutDetailsHeaderDistanceValue
            this.durationView = binding.textWorkoutDetailsHeaderDurationValue
            this.intensityView = binding.textWorkoutDetailsHeaderIntensityValue
            this.shortCourseIcon = binding.imageWorkoutDetailsHeaderShortCourse
            this.dividerView = binding.viewWorkoutDetailsHeaderDividerLabel
            this.labelTextView = binding.textWorkoutDetailsHeaderLabel
            this.labelInfoIcon = binding.imageWorkoutDetailsHeaderLabelInfo
            this.accessibilityView = binding.viewWorkoutDetailsHeaderAccessibility
        }

        private fun dismissLabelInfo() {
            listener.setHeaderLabelVisible(false)
        }

        /**
         * Imported workouts show a logo in place of the category label. Of the two logos, the one
         * chosen depends only on isTriDotWorkout.
         */
        fun bindHeader(workoutDetails: WorkoutDetails, isHowToReadDetailed: Boolean, scheduledAt: Instant?) {
            if (workoutDetails.isImportedWorkout) {
                originLogo.setVisibility(View.VISIBLE)
                labelView.visibility = View.GONE

                val imageId = if (workoutDetails.isTriDotWorkout)
                    DrawableIds.ic_tridot
                else
                    DrawableIds.ic_training_peaks

                GlideUtils.getGlide(binding.getRoot().context).load(imageId).into(originLogo)
            } else {
                originLogo.setVisibility(View.GONE)
                labelView.visibility = View.VISIBLE

                labelView.text = workoutDetails.categoryText

                labelView.contentDescription = AppResources.getFormattedString(
                    StringResourceIds.workoutDetails_category_accessibility,
                    labelView.text
                )
            }

            // The scheduled day shows only for imported workouts that have a date. The text is
            // updated whenever a date exists, so a hidden row may still hold the formatted value.
            scheduledAtView.visibility =
                if (workoutDetails.isImportedWorkout && scheduledAt != null) View.VISIBLE else View.GONE

            if (scheduledAt != null) {
                scheduledAtView.text = DateUtils.formatScheduleDay(scheduledAt)
            }

            distanceView.setText(workoutDetails.distanceText)
            // Duration stays blank while the adapter's isHowToReadDetailed flag is true, that is,
            // before markDetailsLoaded or setWorkoutDetails has run.
            durationView.setText(if (isHowToReadDetailed) "" else workoutDetails.durationText)
            intensityView.setText(workoutDetails.intensityLevelText)
            // The spoken distance is truncated toward zero, so 1999.9 is read as "1999". Minutes
            // come as a min–max pair. An empty intensityLevel switches to the undefined-intensity
            // string in place of intensityLevelText.
            accessibilityView.contentDescription = AppResources.getFormattedString(
                StringResourceIds.workoutDetails_header_accessibility,
                workoutDetails.distance.toInt().toString(),
                workoutDetails.minDurationInMinutes,
                workoutDetails.maxDurationInMinutes,
                if (workoutDetails.intensityLevel == "") AppResources.getString(StringResourceIds.workouts_overview_intensityUndefined) else workoutDetails.intensityLevelText
            )

            // Only the short-course case sets anything here; when the pool is not short course,
            // the icon, divider and label are left as the layout or an earlier bind left them.
            if (workoutDetails.isShortCoursePool) {
                shortCourseIcon.setVisibility(View.VISIBLE)
                dividerView.setVisibility(View.VISIBLE)

                labelTextView.text =
                    AppResources.getString(StringResourceIds.workoutDetails_shortCourseLabel_title)
                labelTextView.contentDescription =
                    AppResources.getString(StringResourceIds.workoutDetails_shortCourseLabel_title_accessibility)
            }
            // The info icon does not open anything; it asks the listener to hide the header label.
            labelInfoIcon.setOnClickListener { dismissLabelInfo() }
        }
    }

    /**
     * Fixed illustration card; the image resource is set once in init, and only the bottom margin
     * changes per bind.
     */
    class HowToReadHolder(binding: WorkoutHowToReadCellBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private var cardView: CardView
        private val imageView: ImageView

        init {
            cardView = binding.cardWorkoutDetailsHowToRead
            imageView = binding.imageWorkoutDetailsHowToRead

            imageView.setImageResource(DrawableIds.bg_workout_how_to_read_dory)
        }

        /**
         * Chooses between the detailed and loading bottom-margin dimensions, so the spacing under
         * the card follows whether the workout details are detailed.
         */
        fun setDetailed(detailed: Boolean) {
            val bottomDimensionRes = if (detailed)
                DimenIds.workoutDetails_howToRead_bottomMarginDetailed
            else
                DimenIds.workoutDetails_howToRead_bottomMarginLoading

            val params = cardView.layoutParams
            if (params is MarginLayoutParams) {
                params.bottomMargin = AppResources.getDimension(bottomDimensionRes).toInt()
            }
        }
    }

    class LastSwumHolder(
        binding: CellWorkoutLastSwumBinding,
        private val listener: WorkoutDetailsListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var lastSwumView: TextView

        private var workoutDetails: WorkoutDetails = WorkoutDetails()

        init {
            lastSwumView = binding.textWorkoutLastSwum
        }

        /**
         * The whole row collapses when the user has not swum the workout. The date text updates
         * only when a timestamp exists.
         */
        fun bindLastSwum(workoutDetails: WorkoutDetails) {
            this.workoutDetails = workoutDetails

            if (workoutDetails.isSwumByUser) {
                itemView.visibility = View.VISIBLE
                val lastSwum = workoutDetails.lastSwumByUserAt
                if (lastSwum != null) {
                    lastSwumView.text = DateUtils.formatLastSwumDate(lastSwum)
                }
                // The lambda's with(workoutDetails) refers to the method parameter, not the field.
                // A tap does nothing when lastSwumActivityId is null.
                itemView.setOnClickListener {
                    with(workoutDetails) {
                        val activityId = lastSwumActivityId
                        if (activityId != null) {
                            listener.onLastSwumClicked(activityId)
                        }
                    }
                }
            } else {
                itemView.visibility = View.GONE
            }
        }
    }

    class LoadingHolder(binding: WorkoutLoadingSpinnerCellBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private var progressBar: ProgressBar
        private var textView: TextView

        init {
            progressBar = binding.progressBarWorkoutLoadingSpinner
            textView = binding.textWorkoutLoadingSpinner
        }

        private fun setSpinnerVisibility(visibleProgressBar: Boolean, visibleTextView: Boolean) {
            progressBar.visibility = if (visibleProgressBar) View.VISIBLE else View.GONE
            textView.visibility = if (visibleTextView) View.VISIBLE else View.GONE
        }

        /**
         * Maps the adapter's loadingState to the two views: 1 shows only the spinner, 2 shows only
         * the text, 3 hides both. Any other value leaves both views as they were.
         */
        fun setState(state: Int) {
            when (state) {
                1 -> setSpinnerVisibility(true, false)
                2 -> setSpinnerVisibility(false, true)
                3 -> setSpinnerVisibility(false, false)
            }
        }
    }

    /**
     * Used for view type 13; it holds no state, and onBindViewHolder has no branch for it.
     */
    class EmptyHolder(binding: WorkoutNonSubTileBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Hosts a horizontal list of similar workouts inside this row. Its inner WorkoutListAdapter is
     * created on the first bind and reused afterwards.
     */
    class SimilarWorkoutsHolder(
        binding: WorkoutSysaRoBinding,
        workoutListListener: WorkoutListAdapter.WorkoutListListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var innerAdapter: WorkoutListAdapter? = null
        private var workoutListListener: WorkoutListAdapter.WorkoutListListener
        private var recyclerView: RecyclerView
        private var titleView: TextView
        private var seeAllView: TextView

        init {
            this.workoutListListener = workoutListListener
            this.recyclerView = binding.recyclerWorkoutSysaRo
            this.titleView = binding.textWorkoutSysaRoTitle
            this.seeAllView = binding.textWorkoutSysaRoSeeAll

            binding.getRoot().setBackgroundColor(AppResources.getColor(ColorIds.elevation5))
        }

        /**
         * The title comes from the collection's English display name, and "see all" is always
         * hidden. The listener's onSimilarWorkoutsLoaded fires at the end of every bind.
         */
        fun bindSimilar(
            similarWorkouts: CollectionConfig,
            workoutSyncUiStateMap: HashMap<String?, Int?>,
            cardWidth: Int,
            listener: WorkoutDetailsListener
        ) {
            seeAllView.setVisibility(View.GONE)
            titleView.setText(similarWorkouts.displayNameEn)

            // First bind only: creates the inner adapter from a mutable copy of the list, sets a
            // horizontal LinearLayoutManager, and declares the size fixed so the RecyclerView does
            // not re-measure itself when its contents change.
            if (innerAdapter == null) {
                innerAdapter = WorkoutListAdapter(
                    workoutListListener,
                    similarWorkouts.workoutList.toMutableList(),
                    cardWidth,
                    false,
                    false,
                    similarWorkouts.shortname,
                    similarWorkouts.displayNameEn
                )
                innerAdapter!!.updateSyncStates(workoutSyncUiStateMap)

                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = innerAdapter
            } else {
                // Later binds reuse the same adapter: they replace its list and sync states, then
                // redraw every card.
                innerAdapter!!.updateWorkoutList(similarWorkouts.workoutList.toMutableList())
                innerAdapter!!.updateSyncStates(workoutSyncUiStateMap)
                innerAdapter!!.notifyDataSetChanged()
            }
            listener.onSimilarWorkoutsLoaded()
        }
    }

    /**
     * Shows swimmer and comment counts with up to three recent swimmer avatars. Taps on these
     * views only report an expand or collapse request to the listener.
     */
    class CalraTorHolder(binding: WorkoutCalraTorBinding, private val listener: WorkoutDetailsListener) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private var rootLayout: ConstraintLayout
        private var swimmerAvatar1: UserAvatarView
        private var swimmerAvatar2: UserAvatarView
        private var swimmerAvatar3: UserAvatarView
        private var swimmerCountView: TextView
        private var commentIcon: ImageView
        private var commentsCountView: TextView
        private var accessibilityView: View

        init {
            this.rootLayout = binding.rootWorkoutCalraTor
            this.swimmerAvatar1 = binding.imageWorkoutRecentSwim1
            this.swimmerAvatar2 = binding.imageWorkoutRecentSwim2
            this.swimmerAvatar3 = binding.imageWorkoutRecentSwim3
            this.swimmerCountView = binding.textWorkoutSwimmerCount
            this.commentIcon = binding.imageWorkoutComment
            this.commentsCountView = binding.textWorkoutCommentsCount

            this.accessibilityView = binding.viewWorkoutSwimmerCountAccessibility
            ViewCompat.setAccessibilityDelegate(accessibilityView, LabelledAccessibilityDelegate())
        }

        private fun expandCalraTor() {
            listener.onCalraTorToggled(true)
        }

        private fun collapseCalraTor() {
            listener.onCalraTorToggled(false)
        }

        /**
         * Swimmer count text: 0 and 1 each use a fixed string, 2 to 499 use the formatted count
         * (37 gives the count string with 37), and 500 or more use the max string. Negative counts
         * fall into the formatted branch.
         */
        fun bindCalraTor(workoutDetails: WorkoutDetails) {
            if (workoutDetails.isSwimmersEnabled) {
                swimmerCountView.text = if (workoutDetails.swimmersCount == 0)
                    AppResources.getString(StringResourceIds.workoutDetails_calraTor_noSwimmer)
                else if (workoutDetails.swimmersCount == 1)
                    AppResources.getString(StringResourceIds.workoutDetails_calraTor_firstSwimmerCount)
                else if (workoutDetails.swimmersCount < 500)
                    AppResources.getFormattedString(
                        StringResourceIds.workoutDetails_calraTor_swimmerCount,
                        workoutDetails.swimmersCount
                    )
                else
                    AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxSwimmerCount)


                // Only indices 0 to 2 set an avatar and make it visible; a fourth or later recent
                // swimmer is ignored.
                for ((index, user) in workoutDetails.recentSwimmers.withIndex()) {
                    when (index) {
                        0 -> {
                            swimmerAvatar1.setAvatar(user)
                            swimmerAvatar1.visibility = View.VISIBLE
                        }

                        1 -> {
                            swimmerAvatar2.setAvatar(user)
                            swimmerAvatar2.visibility = View.VISIBLE
                        }

                        2 -> {
                            swimmerAvatar3.setAvatar(user)
                            swimmerAvatar3.visibility = View.VISIBLE
                        }
                    }
                }
            }

            if (workoutDetails.isCommentsEnabled) {
                commentIcon.visibility = View.VISIBLE

                // The shown comment number is exact below 500 and switches to the max string from
                // 500 up; 499 shows "499", 500 shows the max string.
                commentsCountView.text = if (workoutDetails.commentsCount < 500)
                    workoutDetails.commentsCount.toString()
                else
                    AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxCount)

                // Exactly one comment uses the singular spoken string. Any other count reuses the
                // text just shown, so 600 comments are announced with the max string.
                accessibilityView.contentDescription = if (workoutDetails.commentsCount == 1)
                    AppResources.getString(StringResourceIds.workoutDetails_calraTor_firstCommentCount_accessibility)
                else
                    AppResources.getFormattedString(
                        StringResourceIds.workoutDetails_calraTor_commentCount_accessibility,
                        commentsCountView.text
                    )
            }

            // The bottom margin is set to the chart image bottom-margin dimension on every bind,
            // whichever counts are enabled.
            val params = rootLayout.layoutParams
            if (params is MarginLayoutParams) {
                params.bottomMargin =
                    AppResources.getDimension(DimenIds.workoutDetails_chartImage_bottomMargin)
                    .toInt()
            }

            // All swimmer views send false and both comment views send true to onCalraTorToggled.
            swimmerCountView.setOnClickListener { collapseCalraTor() }
            swimmerAvatar1.setOnClickListener { collapseCalraTor() }
            swimmerAvatar2.setOnClickListener { collapseCalraTor() }
            swimmerAvatar3.setOnClickListener { collapseCalraTor() }
            commentsCountView.setOnClickListener { expandCalraTor() }
            commentIcon.setOnClickListener { expandCalraTor() }
        }
    }

    /**
     * Renders one set of a set group: stroke colour and label, an optional end stroke, title and
     * description, equipment icons, focus-mode label, notes, a drill tutorial button and a
     * gradient over rows that cannot show features.
     */
    class StepDetailsHolder(
        binding: WorkoutStepDetailsBinding,
        private val listener: WorkoutDetailsListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var stepDetailsLayout: LinearLayout
        private var parentLayout: ConstraintLayout
        private var cardView: CardView
        private var strokeTypeView: View
        private var strokeTypeText: TextView
        private var endStrokeGroup: Group
        private var endStrokeView: View
        private var endStrokeText: TextView
        private var setTitleView: TextView
        private var setDescriptionView: TextView
        private var finsIcon: ImageView
        private var snorkelIcon: ImageView
        private var pullBuoyIcon: ImageView
        private var paddlesIcon: ImageView
        private var kickboardIcon: ImageView
        private var focusModeLabel: TextView
        private var notesView: TextView
        private var notesDivider: View
        private var tutorialButton: TextView
        private var tutorialDivider: View
        private var bandIcon: ImageView

        init {
            this.stepDetailsLayout = binding.layoutWorkoutStepDetails
            this.parentLayout = binding.layoutWorkoutStepDetailsParent
            this.cardView = binding.cardWorkoutStepDetails
            this.strokeTypeView = binding.viewWorkoutStepDetailsStrokeType
            this.strokeTypeText = binding.textWorkoutStepDetailsStrokeType
            this.endStrokeGroup = binding.groupWorkoutStepDetailsEndStrokeType
            this.endStrokeView = binding.viewWorkoutStepDetailsEndStrokeType
            this.endStrokeText = binding.textWorkoutStepDetailsEndStrokeType
            this.setTitleView = binding.textWorkoutStepDetailsSetTitle
            this.setDescriptionView = binding.textWorkoutStepDetailsSetDescription
            this.finsIcon = binding.imageWorkoutStepDetailsEquipmentFins
            this.snorkelIcon = binding.imageWorkoutStepDetailsEquipmentSnorkel
            this.pullBuoyIcon = binding.imageWorkoutStepDetailsEquipmentPullBuoy
            this.paddlesIcon = binding.imageWorkoutStepDetailsEquipmentPaddles
            this.kickboardIcon = binding.imageWorkoutStepDetailsEquipmentKickboard
            this.focusModeLabel = binding.textWorkoutStepDetailsSkillMetric
            this.notesView = binding.textWorkoutStepDetailsSubsetNotes
            this.notesDivider = binding.dividerWorkoutStepDetailsSubsetNotesShadow
            this.tutorialButton = binding.textWorkoutStepDetailsTutorialButton
            this.tutorialDivider = binding.dividerWorkoutStepDetailsTutorialShadow
            this.bandIcon = binding.imageWorkoutStepDetailsEquipmentBand
            ViewCompat.setAccessibilityDelegate(
                tutorialButton,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(
                        StringResourceIds.workoutDetails_text_tutorialButton_accessibility_hint
                    )
                )
            )
        }

        /**
         * Hides all six equipment icons; bindStep calls this before showEquipmentIcon so a
         * recycled row shows only this set's equipment.
         */
        private fun hideStrokeIcons() {
            finsIcon.visibility = View.GONE
            snorkelIcon.visibility = View.GONE
            pullBuoyIcon.visibility = View.GONE
            paddlesIcon.visibility = View.GONE
            kickboardIcon.visibility = View.GONE
            bandIcon.visibility = View.GONE
        }

        /**
         * Unknown equipment types match no icon and are ignored.
         */
        private fun showEquipmentIcon(type: String) {
            val view = when (type) {
                "snorkel" -> snorkelIcon
                "kickboard" -> kickboardIcon
                "pullBuoy" -> pullBuoyIcon
                "paddles" -> paddlesIcon
                "fins" -> finsIcon
                "band" -> bandIcon
                else -> null
            }

            view?.let { it.visibility = View.VISIBLE }
        }

        /**
         * isDetailedOrSample carries canShowFeatures from the adapter; when it is false the row
         * gets the darkening foreground at the end of this method.
         */
        fun bindStep(workoutSet: WorkoutSet, setGroupType: String, isDetailedOrSample: Boolean) {
            itemView.setContentDescription(setGroupType)
            // The row itself is excluded from accessibility; the card's content description built
            // below is the spoken summary.
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Map.getValue throws NoSuchElementException when the stroke type has no entry, so
            // every strokeType must be a key in both the colour map and the label map.
            strokeTypeView.setBackgroundColor(
                AppResources.getStrokeColors().getValue(workoutSet.strokeType)
            )
            strokeTypeText.text =
                AppResources.getStrokeShortLabels().getValue(workoutSet.strokeType)

            val nextStrokeViewId: Int
            val endAnchorViewId: Int

            // The end stroke shows only when endStrokeType is set and the set changes stroke/drill
            // or effort. With equal strokes and equal efforts, it stays hidden even if
            // endStrokeType is set.
            if (workoutSet.endStrokeType != null && (!workoutSet.isStrokesOrDrillsEquals || !workoutSet.isEffortsEquals)) {
                endStrokeView.setBackgroundColor(
                    AppResources.getStrokeColors().getValue(workoutSet.endStrokeType ?: "")
                )
                endStrokeText.text =
                    AppResources.getStrokeShortLabels().getValue(workoutSet.endStrokeType ?: "")
                endStrokeGroup.visibility = View.VISIBLE
                endAnchorViewId = ViewIds.view_workoutStepDetails_strokeTypeDivider
                nextStrokeViewId = ConstraintSet.TOP
            } else {
                endStrokeGroup.visibility = View.GONE
                nextStrokeViewId = ConstraintSet.BOTTOM
                endAnchorViewId = ConstraintSet.PARENT_ID
            }

            // The ConstraintSet must clone the current layout before connecting, because applyTo
            // replaces all the constraints; this moves the stroke view's bottom to the divider's
            // top when the end stroke shows, or to the parent's bottom when it does not.
            val set = ConstraintSet()
            set.clone(parentLayout)
            set.connect(
                ViewIds.view_workoutStepDetails_strokeType,
                ConstraintSet.BOTTOM,
                endAnchorViewId,
                nextStrokeViewId
            )
            set.applyTo(parentLayout)

            setTitleView.text =
                WorkoutViewHelper.abbreviateSet(workoutSet)
            setDescriptionView.text =
                WorkoutViewHelper.describeSet(workoutSet)

            hideStrokeIcons()

            for (equipment in workoutSet.equipment) {
                showEquipmentIcon(equipment.type)
            }

            // The label shows the skill metric label for the set's focus mode and is hidden when
            // there is none; a key missing from the label map leaves the text null.
            val focusMode = workoutSet.calvoZoFocusMode
            if (focusMode != null) {
                focusModeLabel.text = AppResources.getSkillMetricLabels().get(focusMode)
                focusModeLabel.visibility = View.VISIBLE
            }

            if (focusMode == null) {
                focusModeLabel.visibility = View.GONE
            }

            // Spoken card summary in the form "intervals, rest"; a set without rest yields the
            // intervals followed by ", " and nothing after it.
            val intervals = WorkoutViewHelper.formatIntervals(workoutSet.intervalsCount, workoutSet.intervalDistance)
            val rest = workoutSet.rest?.run { WorkoutViewHelper.describeRest(defined.toInt(), true) }.orEmpty()
            cardView.setContentDescription("$intervals, $rest")

            var visibilityTutorialButton = View.GONE

            // The set's own drill qualifies only when its type has a known name, it is not custom,
            // and its type is not "choice".
            val drillsList = ArrayList<WorkoutDrill>()
            val drill = workoutSet.drill
            if (drill != null) {
                if (AppResources.getDrillTypeNames().get(drill.type) != null
                    && !drill.isCustomDrill && drill.type != "choice"
                ) {
                    drillsList.add(drill)
                    visibilityTutorialButton = View.VISIBLE
                }
            }

            // Reset to the plain label on every bind, so a recycled row never keeps the split
            // label from an earlier set.
            tutorialButton.text = AppResources.getString(StringResourceIds.workoutDetails_text_tutorialButton)
            val endDrill = workoutSet.endDrill
            if (endDrill != null) {
                val endDrillName = AppResources.getDrillTypeNames().get(endDrill.type)
                // The end drill needs a non-empty known name, must not be custom, and must differ
                // in id from the set's drill. When the drill and a different end drill both
                // qualify, the list holds 2 entries and the split label is used.
                if (endDrillName != null
                    && endDrillName.length > 0
                    && !endDrill.isCustomDrill
                    && workoutSet.drill?.id != workoutSet.endDrill?.id
                ) {
                    drillsList.add(endDrill)

                    val resId = if (drillsList.size > 1)
                        StringResourceIds.workoutDetails_text_tutorialButton_splitStrokeEffort
                    else
                        StringResourceIds.workoutDetails_text_tutorialButton

                    val text = AppResources.getString(resId)
                    tutorialButton.text = text

                    visibilityTutorialButton = View.VISIBLE
                }
            }

            tutorialButton.setVisibility(visibilityTutorialButton)
            // The click hands over the list built in this bind; when it is empty the button is
            // GONE and cannot be tapped.
            tutorialButton.setOnClickListener { listener.onDrillsSelected(drillsList) }
            // The divider always follows the button's visibility.
            tutorialDivider.setVisibility(tutorialButton.getVisibility())

            val notes = workoutSet.notes
            if (notes.isEmpty()) {
                notesDivider.setVisibility(View.GONE)
                notesView.setVisibility(View.GONE)
            } else {
                notesDivider.setVisibility(View.VISIBLE)
                notesView.setVisibility(View.VISIBLE)

                // Only the first note (in bold) and the last note are shown. ["A", "B", "C"]
                // renders as bold "A", a newline, then "C"; a single note renders bold on its own.
                val firstNote = SpannableString(notes.first())
                firstNote.setSpan(StyleSpan(Typeface.BOLD), 0, firstNote.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val largestNote = SpannableStringBuilder().append(firstNote)
                if (notes.size > 1) {
                    largestNote.append("\n").append(notes.last())
                }
                notesView.text = largestNote
            }

            // Rows that can show features have no foreground; the others get a 50–100 gradient
            // that continues the section header's 0–50 gradient.
            if (isDetailedOrSample) {
                stepDetailsLayout.setForeground(null)
            } else {
                stepDetailsLayout.setForeground(
                    ContextCompat.getDrawable(
                        itemView.getContext(),
                        DrawableIds.black_gradient_50_100
                    )
                )
            }
        }
    }

    /**
     * Shows the total distance of a set group, repeated over its rounds.
     */
    class StepTotalHolder(binding: WorkoutStepTotalBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var totalView: TextView

        init {
            this.totalView = binding.textWorkoutStepTotal
        }

        fun bindTotal(workoutSetGroup: WorkoutSetGroup) {
            itemView.setContentDescription(workoutSetGroup.groupType)
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Total is roundDistance × roundsCount, truncated to an Int: 150.0 × 3 shows 450,
            // grouped by UnitFormatter. When roundDistance is 0 or less, neither text is set in
            // this bind.
            if (workoutSetGroup.roundDistance > 0.0) {
                totalView.text = AppResources.getFormattedString(
                    StringResourceIds.workoutStep_total_distance,
                    UnitFormatter.formatGroupedInt((workoutSetGroup.roundDistance * workoutSetGroup.roundsCount).toInt())
                )

                totalView.contentDescription = AppResources.getFormattedString(
                    StringResourceIds.workoutStep_total_distance_accessibility,
                    (workoutSetGroup.roundDistance * workoutSetGroup.roundsCount).toInt()
                )
            }
        }
    }

    class StepSectionHolder(binding: WorkoutStepSectionBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private var layout: ConstraintLayout
        private var accessibilityView: View
        private var titleView: TextView
        private var roundsView: TextView

        init {
            this.layout = binding.layoutWorkoutStepSection
            this.accessibilityView = binding.viewWorkoutStepSectionAccessibility
            this.titleView = binding.textWorkoutStepSectionTitle
            this.roundsView = binding.textWorkoutStepSectionRounds
        }

        /**
         * Shows the group title, a rounds badge when there is more than one round, and the same
         * 0–50 gradient rule as the step rows.
         */
        fun bindSection(workoutSetGroup: WorkoutSetGroup, isDetailedOrSample: Boolean) {
            itemView.setContentDescription(workoutSetGroup.groupType)
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // getValue throws when the group type has no entry, so every groupType needs a section
            // title.
            titleView.text = AppResources.getSectionTitles().getValue(workoutSetGroup.groupType)

            // 3 rounds shows the formatted rounds text; 1 round, or 0, clears and hides the badge.
            if (workoutSetGroup.roundsCount > 1) {
                roundsView.text = AppResources.getFormattedString(
                    StringResourceIds.workoutStep_sectionTitle_rounds,
                    workoutSetGroup.roundsCount
                )
                roundsView.visibility = View.VISIBLE
            } else {
                roundsView.text = ""
                roundsView.visibility = View.GONE
            }
            // With the badge cleared, the spoken text is the title followed by a single trailing
            // space.
            accessibilityView.contentDescription = "${titleView.text} ${roundsView.text}"

            if (isDetailedOrSample) {
                layout.foreground = null
            } else {
                layout.foreground = ContextCompat.getDrawable(
                    itemView.getContext(),
                    DrawableIds.black_gradient_0_50
                )
            }
        }
    }

    /**
     * Shows the remote-config media tile. Playback and audio calls are delegated to a
     * PlayerController through the InteractionHost delegation, and each holder gets its own
     * controller by default. The config is captured at creation time, so holders already created
     * keep the config they were built with.
     */
    class IxriLinHolder(
        binding: WorkoutStepTileBinding,
        private val listener: WorkoutDetailsListener,
        private val remoteConfig: BaseIxriLinConfig,
        private val playerDelegate: PlayerController = PlayerController()
    ) : RecyclerView.ViewHolder(binding.getRoot()), InteractionHost by playerDelegate {
        private var audioOn = false
        private var tileLayout: ConstraintLayout
        private var playerView: StyledPlayerView
        private var imageView: ImageView
        private var audioButton: ImageView
        private var titleView: TextView
        private var subtitleView: TextView
        private var tryButton: FormButtonPrimary
        /**
         * Read once from preferences when the holder is created, with false as the default; it
         * selects the trial variants of the title, subtitle and media.
         */
        private val isTrialAvailable: Boolean
        private val context: Context

        init {
            tileLayout = binding.layoutWorkoutStepTile
            playerView = binding.videoWorkoutStepTile
            imageView = binding.imgWorkoutStepTile
            audioButton = binding.imgWorkoutStepTileAudio
            titleView = binding.textWorkoutStepTileTitle
            subtitleView = binding.textWorkoutStepTileSubtitle
            tryButton = binding.btnWorkoutStepTileTry
            isTrialAvailable =
                UserPreferences.getInstance().getBoolean("isSubscriptionTrialAvailable", false)
            context = itemView.getContext()
            // The try button is hidden at creation, and no other code here shows it.
            tryButton.setVisibility(View.GONE)
        }

        /**
         * Audio starts off, so the first tap turns it on; the icon and the player's audio state
         * change together.
         */
        private fun toggleAudio() {
            audioOn = !audioOn
            audioButton.setImageResource(if (audioOn) DrawableIds.ic_speaker_on_bkg else DrawableIds.ic_speaker_off_bkg)
            setAudioEnabled(audioOn)
        }

        /**
         * Missing media falls back to a default MediaConfigData. Only the "image" and "video"
         * types are handled; any other type with a URL leaves the views unchanged apart from the
         * audio click listener.
         */
        private fun bindMedia(media: MediaConfig?) {
            val playerData: MediaConfigData =
                media?.getData(isTrialAvailable) ?: MediaConfigData()

            // With an empty URL only the player view is hidden; the image view keeps whatever
            // visibility it had.
            if (playerData.url.length > 0) {
                if (playerData.type == "image") {
                    imageView.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    audioButton.visibility = View.GONE
                    GlideUtils.getGlide(context)
                        .load(playerData.url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The image fades in to full alpha once loaded; the starting alpha
                                // is the one the layout gives the view.
                                imageView.animate().alpha(1f)
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(imageView)
                } else if (playerData.type == "video") {
                    playerView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    // Hands the URL, player view and audio button to the controller with alpha
                    // 0.2f, then applies the controller's buffering alpha.
                    setLocalSource(context, playerData.url, playerView, audioButton, 0.2f)
                    applyBufferingAlpha()
                }
            } else {
                playerView.visibility = View.GONE
            }
            audioButton.setOnClickListener { toggleAudio() }
        }

        /**
         * A config without media collapses the tile by setting its height to 0 and its visibility
         * to GONE; the title and subtitle are set only when media exists.
         */
        private fun bindTile() {
            val media = remoteConfig.media
            if (media != null) {
                titleView.text = remoteConfig.title?.text?.getText(isTrialAvailable)
                TextConfigHelper.setTextOrHide(
                    isTrialAvailable, remoteConfig.subTitle?.text,
                    subtitleView
                )
                bindMedia(media)
            } else {
                val lp = tileLayout.layoutParams
                lp.height = 0
                tileLayout.visibility = View.GONE
            }
        }

        /**
         * Called from onBindViewHolder on every bind, so the tile reloads its text and media each
         * time the row is rebound.
         */
        fun refresh() {
            bindTile()
        }

        fun getRoot(): ConstraintLayout {
            return tileLayout
        }

        fun getPlayerView(): StyledPlayerView {
            return playerView
        }

        /**
         * Does nothing when the player view is hidden or the controller has no player yet;
         * otherwise it resumes or pauses playback.
         */
        fun setPlaybackActive(active: Boolean) {
            if (playerView.visibility != View.VISIBLE || player == null) {
                return
            }
            if (active) {
                resumePlayback()
            } else {
                pausePlayback()
            }
        }

        /**
         * Forwards the lifecycle extension to the delegate, calling it with the same
         * StyledPlayerView as receiver.
         */
        override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
            with(playerDelegate) { this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent) }
        }

        fun pausePlayback() {
            playerDelegate.pausePlayback()
        }

        /**
         * Always the delegate's current player, which stays null until the controller has created
         * one.
         */
        override val player: SimpleExoPlayer?
            get() = playerDelegate.player

        fun resumePlayback() {
            playerDelegate.resumePlayback()
        }

        override fun setAudioEnabled(enabled: Boolean) {
            playerDelegate.setAudioEnabled(enabled)
        }

        override fun playLocalVideo(
            playerView: StyledPlayerView?,
            mediaUrl: String,
            playWhenReady: Boolean
        ) {
            playerDelegate.playLocalVideo(playerView, mediaUrl, playWhenReady)
        }

        fun applyBufferingAlpha() {
            playerDelegate.applyBufferingAlpha()
        }

        override fun setLocalSource(
            context: Context,
            upstreamVideoUrl: String,
            playerView: StyledPlayerView,
            audioButton: ImageView,
            alpha: Float
        ) {
            playerDelegate.setLocalSource(context, upstreamVideoUrl, playerView, audioButton, alpha)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is stored on each item by WorkoutViewHelper; onCreateViewHolder maps these
     * numbers to holder classes.
     */
    override fun getItemViewType(position: Int): Int {
        return items.get(position).viewType
    }

    /**
     * Returns the index of the first item equal to a WorkoutDetailsItem built with 3, or -1 when
     * the list has no such row.
     */
    fun getHowToReadPosition(): Int {
        return items.indexOf(
            WorkoutViewHelper.WorkoutDetailsItem(3)
        )
    }

    /**
     * Picks a remote config key in a fixed order: an unactivated gift wins over an eligible promo,
     * the promo's own key wins over the lapsed states, recharge-lapsed is checked before plain
     * lapsed, and non-subscribed comes last. Every other case uses an empty key. The promo and the
     * subscription are read when this is called.
     */
    fun loadIxriLinConfig(): BaseIxriLinConfig {
        val eligiblePromoResponse = UserManager.getInstance().eligiblePromo
        val remoteConfigKey: String
        val subscriptionResponse = this.subscriptionResponse

        if (subscriptionResponse.isGiftNotActivated) {
            remoteConfigKey = "live_tile_gift_not_activated_workout_details"
        } else if (eligiblePromoResponse != null) {
            remoteConfigKey = eligiblePromoResponse.remoteConfigKeys.workoutDetails
        } else if (subscriptionResponse.isRechargeLapsedUser) {
            remoteConfigKey =
                "live_tile_recharge_lapsed_workout_details"
        } else if (subscriptionResponse.isLapsedUser) {
            remoteConfigKey =
                "live_tile_lapsed_workout_details"
        } else if (!subscriptionResponse.isSubscribed) {
            remoteConfigKey =
                "live_tile_non_sub_workout_details"
        } else {
            remoteConfigKey = ""
        }

        val deserializer = JsonHelper()

        var config = deserializer.deserializeOrNull(
            FirebaseRemoteConfig.getInstance().getString(remoteConfigKey),
            BaseIxriLinConfig::class.java
        )

        // A value that deserializes to null falls back to a default BaseIxriLinConfig, so callers
        // never see null.
        if (config == null) {
            config = BaseIxriLinConfig()
        }

        return config
    }

    /**
     * Returns the index of the first item equal to a WorkoutDetailsItem built with 12, or -1 when
     * the list has no such row.
     */
    fun getIxriLinPosition(): Int {
        return items.indexOf(
            WorkoutViewHelper.WorkoutDetailsItem(12)
        )
    }

    /**
     * Dispatches on the holder's class, not on the view type, so holders with no branch (spacer,
     * action button, empty tile, fallback) are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            holder.bindHeader(workoutDetails, isHowToReadDetailed, scheduledAt)
        } else if (holder is EquipmentFocusHolder) {
            holder.bindEquipmentAndFocus(
                workoutDetails.equipment,
                workoutDetails.calvoZoFocusModes, listener, workoutDetails.description
            )
            // This only switches the equipment section on; the adapter never hides it here.
            if (workoutDetails.hasEquipment) {
                holder.binding.layoutCellWorkoutEquipment.root.visibility = View.VISIBLE
            }

            // Focus modes show only when the list is non-empty and the calvoZoV2 flag is true;
            // missing feature flags count as off.
            if (workoutDetails.calvoZoFocusModes.isNotEmpty()
                && UserPreferences.getInstance().featureFlags?.calvoZoV2 == true
            ) {
                holder.binding.layoutCellWorkoutFocusMode.root.visibility = View.VISIBLE
            } else {
                holder.binding.layoutCellWorkoutFocusMode.root.visibility = View.GONE
            }

            if (workoutDetails.description.isNotEmpty()) {
                val descriptionBinding = holder.binding.layoutCellWorkoutDescription
                descriptionBinding.root.visibility = View.VISIBLE

                // Custom workouts use their own description title; all others share the standard
                // one.
                descriptionBinding.title.text = if (workoutDetails.isCustomWorkout)
                    AppResources.getString(StringResourceIds.workoutDetails_customWorkout_description_title)
                else
                    AppResources.getString(StringResourceIds.workoutDetails_description_title)
            }
        } else if (holder is ChartImageHolder) {
            // Any null in the image chain gives a null URL, which loadChart passes on to Glide.
            holder.loadChart(workoutDetails.images?.tileImages?.v2, listener)
        } else if (holder is CalraTorHolder) {
            holder.bindCalraTor(workoutDetails)
        } else if (holder is CreatorHolder) {
            holder.bindCreator(workoutDetails, user)
        } else if (holder is LastSwumHolder) {
            holder.bindLastSwum(workoutDetails)
        } else if (holder is SimilarWorkoutsHolder) {
            // The similar collection's workout list is replaced with the current workout's similar
            // workouts before every bind.
            val similarWorkouts = CollectionConfig.CREATOR.getSimilarDalleRenConfig()
            similarWorkouts.workoutList = workoutDetails.similarWorkouts
            holder.bindSimilar(similarWorkouts, syncUiStateMap, cardWidth, listener)
        } else if (holder is HowToReadHolder) {
            holder.setDetailed(workoutDetails.isDetailed)
            // The click listener is re-attached on every bind and always opens the how-to-read
            // screen.
            holder.itemView.setOnClickListener { listener.onHowToReadClicked() }
        } else if (holder is LoadingHolder) {
            holder.setState(loadingState)
        } else if (holder is StepSectionHolder) {
            // Section, step and total rows carry their indices on the item. A null index skips the
            // bind, and an index outside setGroups makes List.get throw.
            val group = items.get(position).setGroupIndex
            if (group != null) {
                holder.bindSection(workoutDetails.setGroups.get(group), canShowFeatures())
            }
        } else if (holder is StepDetailsHolder) {
            val item = items.get(position)
            val setGroupIndex = item.setGroupIndex
            val setIndex = item.setIndex
            // A step row needs both indices; if either is missing, the holder keeps whatever it
            // showed before.
            if (setGroupIndex == null || setIndex == null) {
                return
            }
            val setGroup = workoutDetails.setGroups.get(setGroupIndex)
            holder.bindStep(setGroup.sets.get(setIndex), setGroup.groupType, canShowFeatures())
        } else if (holder is IxriLinHolder) {
            holder.refresh()
        } else if (holder is StepTotalHolder) {
            val group = items.get(position).setGroupIndex
            if (group != null) {
                holder.bindTotal(workoutDetails.setGroups.get(group))
            }
        }
    }

    /**
     * Each view type inflates its own binding with attachToParent false, as RecyclerView requires.
     * Every holder that reports actions receives the adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Spacer
            16 -> {
                val binding = ImportedWorkoutDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SpacerHolder(binding)
            }
            // Action button
            15 -> {
                val binding = CustomWorkoutDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ActionButtonHolder(binding, listener)
            }
            // Non-subscriber tile
            13 -> {
                val binding = WorkoutNonSubTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EmptyHolder(binding)
            }
            // Live tile
            12 -> {
                val binding = WorkoutStepTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The tile receives the config chosen in init, based on the subscription at
                // construction.
                return IxriLinHolder(binding, listener, ixriLinConfig)
            }
            // Step total
            7 -> {
                val binding = WorkoutStepTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StepTotalHolder(binding)
            }
            // Similar workouts
            14 -> {
                val binding = WorkoutSysaRoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // WorkoutDetailsListener extends WorkoutListListener, so the same listener also
                // serves as the inner list's listener.
                return SimilarWorkoutsHolder(binding, listener)
            }
            // Last swum
            11 -> {
                val binding = CellWorkoutLastSwumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LastSwumHolder(binding, listener)
            }
            // Created by
            10 -> {
                val binding = WorkoutCreatedByBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CreatorHolder(binding, listener)
            }
            // Social proof
            9 -> {
                val binding = WorkoutCalraTorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CalraTorHolder(binding, listener)
            }
            // Chart image
            8 -> {
                val binding = WorkoutChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChartImageHolder(binding)
            }
            // Step details
            6 -> {
                val binding = WorkoutStepDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StepDetailsHolder(binding, listener)
            }
            // Step section
            5 -> {
                val binding = WorkoutStepSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StepSectionHolder(binding)
            }
            // Loading spinner
            4 -> {
                val binding = WorkoutLoadingSpinnerCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingHolder(binding)
            }
            // How to read
            3 -> {
                val binding = WorkoutHowToReadCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HowToReadHolder(binding)
            }
            // Equipment, focus modes and description
            2 -> {
                val binding = WorkoutEquipmentFocusModeDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EquipmentFocusHolder(binding, listener)
            }
            // Header
            1 -> {
                val binding = WorkoutDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderHolder(binding, listener)
            }

            else -> {
                // Any view type not listed above gets a generic empty cell holder.
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cell_generic_empty_item, parent, false)
                return UserActivityAdapter.EmptyViewHolder(view)
            }
        }
    }

    /**
     * Playback follows the listener's visibility each time the tile attaches. The first attach
     * while visible also fires onDetailsVisible and onStepTileVisible, then clears pendingScroll
     * so later attaches do not fire them again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is IxriLinHolder) {
            holder.setPlaybackActive(listener.isVisibleToUser)
            if (listener.isVisibleToUser && pendingScroll) {
                listener.onDetailsVisible()
                listener.onStepTileVisible()
                setPendingScroll(false)
            }
        }
    }

    /**
     * A tile that scrolls off screen is always paused, whatever the listener's visibility.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is IxriLinHolder) {
            holder.setPlaybackActive(false)
        }
    }

    /**
     * Refreshes only position 0, and only when that row is the header (view type 1), because the
     * header is the one row whose duration text depends on isHowToReadDetailed.
     */
    fun markDetailsLoaded() {
        isHowToReadDetailed = false
        if (this.getItemViewType(0) == 1) {
            this.notifyItemChanged(0)
        }
    }

    fun setPendingScroll(pendingScroll: Boolean) {
        this.pendingScroll = pendingScroll
    }

    /**
     * Returns true only when BleDeviceManager's subject holds TRUE (a null value counts as false)
     * and the user is subscribed, or the workout is a sample, or the user created it. For example,
     * with the subject TRUE, no subscription and a sample workout, the result is true.
     */
    fun canShowFeatures(): Boolean {
        showUpsell = !subscriptionResponse.isSubscribed && !workoutDetails.isSample
        val bleDeviceManager = BleDeviceManager.boolSubject.value
        return java.lang.Boolean.TRUE == bleDeviceManager && (subscriptionResponse.isSubscribed || (workoutDetails.isSample || workoutDetails.isWorkoutCreator))
    }

    /**
     * Rebinds every row; LoadingHolder picks up the new state in onBindViewHolder.
     */
    fun setLoadingState(loadingState: Int) {
        this.loadingState = loadingState
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the item list, because canShowFeatures depends on the subscription and changes
     * which rows exist.
     */
    fun setSubscriptionResponse(newSubscriptionResponse: SubscriptionResponse) {
        this.subscriptionResponse = newSubscriptionResponse
        this.items = WorkoutViewHelper.createDetailItems(
            workoutDetails,
            canShowFeatures(), isCompact
        )
        notifyDataSetChanged()
    }

    /**
     * Copies the map, so changes the caller makes afterwards are not seen until the next call.
     */
    fun updateSyncUiStates(syncUiStateMap: HashMap<String, Int>) {
        this.syncUiStateMap = HashMap(syncUiStateMap)
        notifyDataSetChanged()
    }

    /**
     * A full refresh so CreatorHolder can switch from hidden to showing the user.
     */
    fun setUser(user: User) {
        this.user = user
        notifyDataSetChanged()
    }

    /**
     * Replaces the workout and rebuilds the rows from it, and clears the detailed flag so the
     * header shows the duration. A null scheduledAt keeps the previously stored date.
     */
    fun setWorkoutDetails(workoutDetails: WorkoutDetails) {
        this.workoutDetails = workoutDetails
        this.isHowToReadDetailed = false
        val scheduledAt = workoutDetails.scheduledAt
        if (scheduledAt != null) {
            this.scheduledAt = scheduledAt
        }

        this.items = WorkoutViewHelper.createDetailItems(
            workoutDetails,
            canShowFeatures(), isCompact
        )
        notifyDataSetChanged()

        // With no similar workouts the callback fires here at once, instead of waiting for a
        // SimilarWorkoutsHolder bind.
        if (workoutDetails.similarWorkouts.isEmpty()) {
            listener.onSimilarWorkoutsLoaded()
        }
    }

    companion object {
    }
}
