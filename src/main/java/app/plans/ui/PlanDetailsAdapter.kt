/*
 * Shows a plan's detail screen as a list of rows: a header, a description with video, tips and
 * chart, a loading row, and one card per week. The row order comes from
 * PlanDetailsListBuilder.buildItems, and each row's viewType picks its holder in
 * onCreateViewHolder. The adapter keeps the plan, a per-week expanded flag, the selected week and
 * a chart bitmap cache across rebinds. The holders read that state in onBindViewHolder.
 * updatePlanDetails and setSelectedWeek change the state and then redraw the whole list.
 */
package app.plans.ui

import activitydetails.UserActivityAdapter
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlanDescriptionCellBinding
import app.ui.binding.PlanDetailsHeaderBinding
import app.ui.binding.PlanLoadingSpinnerBinding
import app.ui.binding.PlanWeekItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.viewdatahelpers.PlanDetailsListBuilder
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import app.resources.DimenIds
import app.resources.LayoutIds
import java.util.Locale

/**
 * Adapter displaying plan header, description/video, weekly breakdown, and loading state.
 */
class PlanDetailsAdapter(
    private var planDetails: PlanDetails,
    private val planDetailsListener: VideoClickListener,
    private val workoutListListener: WorkoutListAdapter.WorkoutListListener
) : PlanWeekAdapter(workoutListListener) {

    /**
     * Rows built from the current plan; each row carries the view type and, for week cards, the
     * week index used in onBindViewHolder.
     */
    private var items: List<PlanDetailsListBuilder.PlanDetailsItem> =
        PlanDetailsListBuilder.buildItems(planDetails)
    /**
     * Thumbnail width passed to week cards, set to 78% of the screen width, for example 1080 px
     * gives 842 px after truncation.
     */
    private val thumbnailWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.78).toInt()
    /**
     * One cache shared by every week card, so chart bitmaps keyed by string are kept while holders
     * are recycled.
     */
    private val chartCache = HashMap<String, Bitmap>()
    /**
     * Passed to the loading row as its state, where 1 shows the spinner, 2 shows the message and 3
     * shows neither.
     */
    private var selectedWeek = 1
    /**
     * One flag per week, all starting collapsed; its size follows numberOfWeeks, while the rows
     * index weeks through weeklyBreakdown.
     */
    private var weekExpanded: ArrayList<Boolean> = ArrayList<Boolean>(planDetails.numberOfWeeks).apply {
        for (i in 0 until planDetails.numberOfWeeks) {
            add(false)
        }
    }

    // Records the expanded state of a week card so it survives rebinding
    private val weekToggleListener: (Int, Boolean) -> Unit = { index, isExpanded ->
        if (index < weekExpanded.size) {
            // An index at or beyond the list size is dropped instead of growing the list.
            weekExpanded[index] = isExpanded
        }
    }

    companion object {
        private val TAG = PlanDetailsAdapter::class.java.simpleName
    }

    /**
     * The view type comes straight from the built row, so it must match one of the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int = items.size

    /**
     * Click listener notified when the user wants to play the video.
     */
    interface VideoClickListener {
        fun onVideoClick(videoUri: Uri?)
    }

    /**
     * Returns an empty string when the plan has no video or the video has no URL.
     */
    fun getVideoUrl(): String {
        return planDetails.video?.url ?: ""
    }

    /**
     * Maps view types to holders: 1 is the header, 2 the description, 3 loading, 4 a week card,
     * and any other value gets an empty cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                val planHeaderBinding = PlanDetailsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                viewHolder = PlanHeaderViewHolder(planHeaderBinding)
            }

            2 -> {
                val descBinding = PlanDescriptionCellBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                viewHolder = PlanDescriptionViewHolder(descBinding, planDetailsListener)
            }

            3 -> {
                val loadingBinding = PlanLoadingSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                viewHolder = LoadingViewHolder(loadingBinding)
            }

            4 -> {
                val planWeekBinding = PlanWeekItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Week cards report expand and collapse through weekToggleListener, so the state
                // is written back into weekExpanded.
                viewHolder = PlanWeekViewHolder(planWeekBinding, workoutListListener, weekToggleListener)
            }

            else -> {
                // Unknown view types fall back to a generic empty item, which onBindViewHolder
                // leaves unbound.
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cell_generic_empty_item, parent, false
                )

                viewHolder = UserActivityAdapter.EmptyViewHolder(view)
            }
        }

        return viewHolder
    }

    /**
     * A full refresh is needed because the value is read only when the loading row is rebound.
     */
    fun setSelectedWeek(selectedWeek: Int) {
        this.selectedWeek = selectedWeek

        notifyDataSetChanged()
    }

    fun updatePlanDetails(newPlanDetails: PlanDetails) {
        planDetails = newPlanDetails
        items = PlanDetailsListBuilder.buildItems(newPlanDetails)
        // The flags are rebuilt only when the new plan has more weeks, and then all of them reset
        // to collapsed; a plan with the same number of weeks or fewer keeps the old flags.
        if (weekExpanded.size < newPlanDetails.weeklyBreakdown.size) {
            val newSize = newPlanDetails.weeklyBreakdown.size
            weekExpanded = ArrayList<Boolean>(newSize).apply {
                for (i in 0 until newSize) {
                    add(false)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Binding is chosen by holder class, not by view type, and the empty holder falls through with
     * no work.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PlanHeaderViewHolder ->
                viewHolder.bind(planDetails)

            is PlanDescriptionViewHolder ->
                viewHolder.bind(planDetails)

            is LoadingViewHolder -> {
                viewHolder.showState(selectedWeek)
            }

            is PlanWeekViewHolder -> {
                // A week row without an index is left unbound.
                val weekIndex = items[position].weekIndex
                if (weekIndex == null) {
                    return
                }
                // The stored flag is applied before bindWeek, so a recycled card shows this week's
                // state rather than the state of the week it last held.
                if (weekExpanded[weekIndex]) {
                    viewHolder.descriptionView.expand()
                } else {
                    viewHolder.descriptionView.collapse()
                }

                // The index reads both weekExpanded and weeklyBreakdown, so it must be valid in
                // both lists.
                viewHolder.bindWeek(planDetails.weeklyBreakdown[weekIndex], thumbnailWidth, chartCache)
            }
        }
    }

    class PlanHeaderViewHolder(planHeaderBinding: PlanDetailsHeaderBinding) :
        RecyclerView.ViewHolder(planHeaderBinding.root) {

        private val photoView = planHeaderBinding.imagePlanDetailsHeaderPhoto
        private val categoryView = planHeaderBinding.textPlanDetailsHeaderCategory
        private val weeksValue = planHeaderBinding.textPlanDetailsHeaderWeeksValue
        private val swimsPerWeekValue = planHeaderBinding.textPlanDetailsHeaderSwimsPerWeekValue
        private val avgDistanceValue = planHeaderBinding.textPlanDetailsHeaderAvgDistancePerSwimValue

        fun bind(planDetails: PlanDetails) {
            // Loads the header photo with the application context rather than the view's context.
            GlideUtils.getGlide(FormAndroid_Application.appContext)
                .load(planDetails.photo.url)
                .into(photoView)
            photoView.visibility = View.VISIBLE

            // Bind plan chips
            categoryView.text = planDetails.categoryText
            weeksValue.text = planDetails.numberOfWeeks.toString()
            swimsPerWeekValue.text = planDetails.swimsPerWeekText
            avgDistanceValue.text = planDetails.avgDistanceText
        }
    }

    class LoadingViewHolder(planLoadingSpinnerBinding: PlanLoadingSpinnerBinding) :
        RecyclerView.ViewHolder(planLoadingSpinnerBinding.root) {

        private val progressBar = planLoadingSpinnerBinding.progressBarPlanLoadingSpinner
        private val textView = planLoadingSpinnerBinding.textPlanLoadingSpinner

        private fun setSpinnerState(showSpinner: Boolean, showMessage: Boolean) {
            progressBar.visibility = if (showSpinner) {
                View.VISIBLE
            } else {
                View.GONE
            }

            textView.visibility = if (showMessage) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Values other than 1, 2 and 3 leave the spinner and message as they were.
         */
        fun showState(state: Int) {
            when (state) {
                1 -> {
                    setSpinnerState(true, false)
                }
                2 -> {
                    setSpinnerState(false, true)
                }
                3 -> {
                    setSpinnerState(false, false)
                }

                else -> {}
            }
        }
    }

    class PlanDescriptionViewHolder(
        private val binding: PlanDescriptionCellBinding,
        private val listener: VideoClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private var videoUri: Uri? = null

        private val thumbnailView = binding.imagePlanDescriptionThumbnail
        private val playButton = binding.imagePlanDescriptionPlay
        private val progressBar = binding.progressBarPlanDescriptionVideo
        private val titleWhy = binding.textPlanDescriptionTitleWhy
        private val contentWhy = binding.textPlanDescriptionContentWhy
        private val titleTips = binding.textPlanDescriptionTitleTips
        private val contentTips = binding.textPlanDescriptionContentTips
        private val chartTitle = binding.textPlanDescriptionChartTitle
        private val chartImage = binding.imagePlanDescriptionChart

        /**
         * Each section is shown or hidden on every bind, because a recycled holder may still hold
         * views from an earlier plan.
         */
        fun bind(planDetails: PlanDetails) {
            val video = planDetails.video
            // A null video and a video with an empty URL are handled the same way, so all three
            // video views are hidden.
            if (video?.url.isNullOrEmpty()) {
                thumbnailView.visibility = View.GONE
                playButton.visibility = View.GONE
                progressBar.visibility = View.GONE
            } else if (video != null) {
                val thumbnailUrl = video.thumbnail
                val videoUrl = video.url

                GlideUtils.getGlide(itemView.context)
                    .load(thumbnailUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            AppResources.getDimension(DimenIds.defaultRoundedCornerRadius).toInt()
                        )
                    )
                    .into(thumbnailView)

                // The parsed URI is kept for the click handlers; when a later bind has no video,
                // the old value is not cleared.
                videoUri = Uri.parse(videoUrl)
                thumbnailView.visibility = View.VISIBLE
                playButton.visibility = View.VISIBLE
            }

            val description = planDetails.description
            if (description.isNotEmpty()) {
                // Text is set on every bind, so a rebind shows the current plan's description.
                contentWhy.text = description
                titleWhy.visibility = View.VISIBLE
                contentWhy.visibility = View.VISIBLE
            } else {
                titleWhy.visibility = View.GONE
                contentWhy.visibility = View.GONE
            }

            val tips = planDetails.tips
            if (tips.isNullOrEmpty()) {
                titleTips.visibility = View.GONE
                contentTips.visibility = View.GONE
            } else {
                titleTips.visibility = View.VISIBLE
                contentTips.visibility = View.VISIBLE
                // The tips text is rendered as Markdown, with a new renderer built on each bind.
                contentTips.textLocale = Locale.ENGLISH
                createTipsRenderer().setMarkdown(contentTips, tips)
            }

            val chartUrl = planDetails.images.weeklyDistanceImages.v2
            // The chart is shown only for plans with more than one week and a non-empty chart URL;
            // a one-week plan hides it even when a URL is present.
            if (planDetails.numberOfWeeks > 1 && chartUrl.isNotEmpty()) {
                Glide.with(itemView.context)
                    .load(chartUrl)
                    .into(chartImage)
                chartTitle.visibility = View.VISIBLE
                chartImage.visibility = View.VISIBLE
            } else {
                chartTitle.visibility = View.GONE
                chartImage.visibility = View.GONE
            }

            // The thumbnail and the play button both start playback through the same guarded path.
            thumbnailView.setOnClickListener {
                startVideoPlayback()
            }

            playButton.setOnClickListener {
                startVideoPlayback()
            }
        }

        /**
         * Swaps the play button for the progress bar, notifies the listener with the stored URI,
         * and then restores both views.
         */
        private fun startVideoPlayback() {
            // A visible progress bar marks a playback request that is still in progress, so
            // repeated taps are ignored.
            if (progressBar.visibility == View.VISIBLE) {
                // the video is already loading
                return
            }

            playButton.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE

            // The listener is called synchronously, so the restore below runs as soon as it
            // returns.
            listener.onVideoClick(videoUri)

            progressBar.visibility = View.INVISIBLE
            playButton.visibility = View.VISIBLE
        }

        private fun createTipsRenderer(): Markwon {
            return Markwon.builder(itemView.context)
                .usePlugin(TipsTextStyle())
                .build()
        }

        /**
         * Sets the Markdown bullet width to 4 dp, converted to pixels.
         */
        class TipsTextStyle : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.bulletWidth(DensityUtils.dpToPx(4f).toInt())
            }
        }
    }
}
