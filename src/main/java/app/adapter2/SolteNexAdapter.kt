/*
 * Backs a RecyclerView of skill-education rows whose layout is driven by a list of integer view
 * types fetched for one skill metric name. Each position's type picks a ViewHolder: a video tile,
 * a collection tile, a challenge list, a goggle tutorial card, a drill collection, or a workout
 * collection row. Content lists are loaded once when the adapter is built, while the drill and
 * workout collection configs are swapped in later through setCollections or setDalleRen and read
 * at the next bind. Video tiles hold their own expanded flag and are rebound with a payload after
 * each toggle, and user actions from every row go out through a single EducationListener.
 */
package app.adapter2

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.lorvitia.formandroid.adapter.workouts.WorkoutDrillsAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.model.genericcontent.DrillCollectionConfig
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.model.genericcontent.EducationChallengeContent
import com.lorvitia.formandroid.model.genericcontent.EducationCollectionContent
import com.lorvitia.formandroid.model.genericcontent.EducationGoggleTutorialContent
import com.lorvitia.formandroid.model.genericcontent.EducationTileContent
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AnalyticsTracker.SwimMetricNames
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.DrillCollectionBinding
import app.ui.binding.EducationChallengeBinding
import app.ui.binding.EducationCollectionTileBinding
import app.ui.binding.EducationVideoTileBinding
import app.ui.binding.SolteNexChallengeTileBinding
import app.ui.binding.SolteNexCollectionItemBinding
import app.ui.binding.SolteNexGoggleTutorialBinding
import app.ui.binding.WorkoutSysaRoBinding
import kotlin.math.max

/**
 * Adapter for the education rows of one skill. isSwim picks the analytics profile key and is
 * passed to holders that log events, and the three listeners are handed to the holders that need
 * them.
 */
class SolteNexAdapter(
        private val skillMetricName: String,
        private val skillMetricLookupName: String,
        private val isSwim: Boolean,
        private val educationListener: EducationListener,
        private val workoutListListener: WorkoutListAdapter.WorkoutListListener,
        private val dalleRenListener: WorkoutListAdapter.CollectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Computed once, at construction, as 78% of the screen width in pixels and truncated; on a
     * 1080 px wide screen 1080 * 0.78 = 842.4 gives 842. Drill and workout carousels use it as
     * their card width.
     */
    private val tileWidth: Int = (AppResources.getResources().getDisplayMetrics().widthPixels * 0.78).toInt()

    /** config for DrillCollectionCell binding */
    private var drillCollections = DrillCollectionConfig()

    /** config for dalleRenCell binding */
    private var dalleRenConfig = CollectionConfig()

    /**
     * Passed unchanged to DalleRenHolder.bind on every bind of that row.
     */
    private var collectionMap = HashMap<String, Int>()

    /** list of item types, index corresponds to the item's position */
    private val itemTypes: List<Int> = SkillEducationContent.getChallengeLevels(skillMetricName)

    /** Education tile content */
    private val educationTiles: List<EducationTileContent> = SkillEducationContent.getOverviewTiles(skillMetricName)

    /** Challenge content */
    private val challengeList: List<EducationChallengeContent> = SkillEducationContent.getChallenges(skillMetricName)

    /**
     * Bound into the type 3 row; a single object, not a list, so every tutorial row shows the same
     * content.
     */
    private val goggleTutorial = SkillEducationContent.getGoggleTutorial(skillMetricName)

    /**
     * Used by toggleVideoTile so a video tile's expand and collapse animate over 100 ms,
     * decelerating at the end.
     */
    private val expandTransition = AutoTransition().apply {
        setInterpolator(DecelerateInterpolator())
        duration = 100L
    }

    /**
     * One row per entry in itemTypes, so the row count is fixed when the adapter is built.
     */
    override fun getItemCount(): Int
    {
        return itemTypes.size
    }

    /**
     * The stored integer is returned as is and then used by onCreateViewHolder to choose the
     * holder class.
     */
    override fun getItemViewType(position: Int): Int
    {
        return itemTypes[position]
    }

    /**
     * Dispatches on the holder's runtime class rather than on the view type, so each branch reads
     * the content list that class needs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when (holder) {
            is VideoTileHolder -> {
                // always apply the constraints of the holder's own expand state
                (if (holder.isExpanded) holder.expandedConstraints else holder.collapsedConstraints)
                        .applyTo(holder.root)
                // educationTiles is indexed by adapter position, not by a count of tile rows, so
                // it needs an entry at every position that holds a type 0 or type 1 row.
                holder.bind(educationTiles[position])
                // The listener is set again on every bind so that it captures the holder currently
                // shown at this position.
                holder.root.setOnClickListener { toggleVideoTile(holder) }
            }
            is CollectionTileHolder -> {
                holder.bind(educationTiles[position])
            }
            is ChallengeListHolder -> {
                // The whole challenge list goes into one row, which builds a child view per
                // challenge.
                holder.bindChallenges(challengeList)
            }
            is GoggleTutorialHolder -> {
                holder.bind(goggleTutorial)
                // Tapping the card hands the adapter's skill metric name to the listener, not any
                // field of the tutorial content.
                holder.cardView.setOnClickListener {
                    educationListener.openSkillEducation(skillMetricName)
                }
            }
            is DrillCollectionHolder -> {
                // The first argument is true when any row has view type 3;
                // DrillCollectionHolder.bind uses it to choose between showing its header and
                // removing it.
                holder.bind(itemTypes.contains(3), skillMetricName, drillCollections, tileWidth)
            }
            is DalleRenHolder -> {
                holder.setHeaderVisible(itemTypes.contains(4))
                // The workout row is bound from whatever config was set last, so a config swapped
                // in by setCollections shows up at the next bind of this row.
                holder.bind(dalleRenConfig, collectionMap,
                        tileWidth, ColorIds.elevation24)
                // The listener reads dalleRenConfig when tapped, so it passes the config
                // most recently set through setCollections or setDalleRen.
                holder.getSeeAllView().setOnClickListener {
                    dalleRenListener.onCollectionClicked(dalleRenConfig)
                }
            }
        }
    }

    /**
     * View types 0 to 4 map to fixed holders, and any other value, 5 included, gets a
     * DalleRenHolder; each binding is inflated with attachToParent false because RecyclerView adds
     * the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Overview Tiles
                VideoTileHolder(
                        EducationVideoTileBinding.inflate(inflater, parent, false),
                        educationListener)
            }
            1 -> {
                // The parent RecyclerView is passed so the holder can inflate its nested
                // collection items against it for layout params.
                CollectionTileHolder(
                        parent, EducationCollectionTileBinding.inflate(inflater, parent, false),
                        educationListener, isSwim)
            }
            2 -> {
                ChallengeListHolder(
                        parent, SolteNexChallengeTileBinding.inflate(inflater, parent, false),
                        skillMetricLookupName, isSwim, educationListener)
            }
            3 -> {
                GoggleTutorialHolder(
                        SolteNexGoggleTutorialBinding.inflate(inflater, parent, false), educationListener)
            }
            4 -> {
                DrillCollectionHolder(
                        DrillCollectionBinding.inflate(inflater, parent, false),
                        educationListener)
            }
            else -> {
                // Catch-all branch, so an unexpected type value still yields a workout collection
                // row instead of throwing.
                DalleRenHolder(
                        WorkoutSysaRoBinding.inflate(inflater, parent, false),
                        workoutListListener, educationListener, dalleRenListener)
            }
        }
    }

    /**
     * Flips a video tile's expanded state, animates the change and schedules a rebind that applies
     * the matching ConstraintSet through onBindViewHolder.
     */
    private fun toggleVideoTile(holder: RecyclerView.ViewHolder)
    {
        // A negative bindingAdapterPosition (RecyclerView.NO_POSITION) means the holder is no
        // longer bound to a row, and there is nothing to notify for it.
        if (holder.bindingAdapterPosition < 0) return

        if (holder is VideoTileHolder) {
            // The flag is flipped before any layout work so the rebind triggered below reads the
            // new state.
            holder.setExpanded(!holder.isExpanded)
            // beginDelayedTransition must come before the constraint and text changes so that
            // AutoTransition captures the start state and animates to the new one.
            TransitionManager.beginDelayedTransition(holder.root, expandTransition)
            if (holder.isExpanded) {
                // Analytics are sent only when a tile opens, with the tile's title as the label.
                AnalyticsTracker.trackGeneralEvent(
                        SwimMetricNames.eventMetricKey(skillMetricLookupName),
                        SwimMetricNames.profileMetricKey(skillMetricLookupName, isSwim),
                        "education_tab_expanded", holder.title)
                holder.collapsedConstraints.applyTo(holder.root)
                holder.titleView.includeFontPadding = false
                // Expanded tiles use the larger H2 title style and collapsed ones the 16 sp header
                // style, and font padding is turned off in both cases.
                holder.titleView.setTextAppearance(Styles.ProximaNova_H2_White)
                // Passing a non-null payload lets RecyclerView's default item animator reuse this
                // same holder for the update, so the isExpanded flag read in onBindViewHolder
                // belongs to the tile that was tapped.
                notifyItemChanged(holder.bindingAdapterPosition, Unit)
            } else {
                holder.titleView.includeFontPadding = false
                holder.titleView.setTextAppearance(Styles.ProximaNova_Header16_White)
                notifyItemChanged(holder.bindingAdapterPosition, Unit)
            }
        }
    }

    /**
     * Replaces both configs without notifying RecyclerView; rows pick up the new values only the
     * next time they are bound.
     */
    fun setCollections(drillCollections: DrillCollectionConfig, workoutCollections: CollectionConfig)
    {
        this.drillCollections = drillCollections
        this.dalleRenConfig = workoutCollections
    }

    /**
     * Stores the new workout collection config and asks for the workout row to be rebound.
     */
    fun setDalleRen(dalleRen: CollectionConfig)
    {
        if (dalleRen != this.dalleRenConfig) {
            this.dalleRenConfig = dalleRen
        }
        // indexOf returns -1 when no row has type 5, and max clamps that to 0. With itemTypes [0,
        // 0, 2, 5] row 3 is refreshed; with [0, 1] row 0 is refreshed. The rebind runs on a later
        // layout pass, so it reads the config stored here.
        notifyItemChanged(
                max(0, itemTypes.indexOf(5)))
        this.dalleRenConfig = dalleRen
    }

    /**
     * One overview video tile. It switches between two ConstraintSets for its collapsed and
     * expanded layouts and plays its video only while expanded.
     */
    class VideoTileHolder(binding: EducationVideoTileBinding, private val listener: EducationListener) : RecyclerView.ViewHolder(binding.root)
    {
        private var expanded = false
        val root: ConstraintLayout = binding.container
        val titleView: TextView = binding.textEducationVideoTileTitle
        private val thumbnailView: ImageView = binding.imageEducationVideoTileThumbnail
        private val watchedTag: TextView = binding.textEducationVideoTileWatchedTag
        private val descriptionView: TextView = binding.textEducationVideoTileDescription
        private var videoUrl = ""
        private var titleText = ""

        /**
         * Filled in init from the collapsed layout resource; the adapter applies it when
         * isExpanded is false.
         */
        val collapsedConstraints = ConstraintSet()

        /**
         * Filled in init from the expanded layout resource; the adapter applies it when isExpanded
         * is true.
         */
        val expandedConstraints = ConstraintSet()

        val isExpanded: Boolean
            get() = expanded

        val title: String
            get() = titleText

        /**
         * Both ConstraintSets are cloned once per holder, so switching between them later needs no
         * new inflation.
         */
        init
        {
            collapsedConstraints.clone(root.context, LayoutIds.cell_smart_coach_education_video_tile)
            expandedConstraints.clone(root.context, LayoutIds.cell_smart_coach_education_video_tile_expanded)
            thumbnailView.setOnClickListener { playVideo() }
        }

        /**
         * Only works while expanded, so a tap on the thumbnail of a collapsed tile does nothing.
         */
        private fun playVideo()
        {
            if (expanded) {
                SkillEducationContent.markWatched(titleText)
                listener.openVideo(Uri.parse(videoUrl))
                // The watched tag is shown at once rather than waiting for a rebind; the next bind
                // reads the watched state back through isWatched.
                watchedTag.visibility = View.VISIBLE
            }
        }

        fun setExpanded(value: Boolean)
        {
            expanded = value
        }

        /**
         * Stores the title and video URL for playVideo and the analytics label, then fills the
         * views. The expanded state is left untouched, because the adapter sets it separately.
         */
        fun bind(educationTileContent: EducationTileContent)
        {
            titleText = educationTileContent.title
            titleView.text = educationTileContent.title
            descriptionView.text = educationTileContent.description
            videoUrl = educationTileContent.videoUrl
            // The thumbnail is center-cropped first and then given 8 dp rounded corners, converted
            // to pixels for the current screen density.
            GlideUtils.getGlide(itemView.context)
                    .load(educationTileContent.thumbnailUrl)
                    .transform(CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(8f)
                                    .toInt()))
                    .into(thumbnailView)
            // isWatched is an extension declared inside SkillEducationContent, so it is only in
            // scope within with(SkillEducationContent).
            if (with(SkillEducationContent) { educationTileContent.isWatched() }) {
                watchedTag.visibility = View.VISIBLE
            } else {
                watchedTag.visibility = View.GONE
            }
        }
    }

    /** Holds collection cell that contains drills*/
    class DrillCollectionHolder(
            private val binding: DrillCollectionBinding,
            private val listener: EducationListener
    ) : RecyclerView.ViewHolder(binding.root)
    {
        private val headerView : TextView = binding.textDrillCollectionHeader
        private val titleView : TextView = binding.textDrillCollectionTitle
        private val descriptionView : TextView = binding.textDrillCollectionDescription
        private val recyclerView : RecyclerView = binding.recyclerDrillCollection

        private var layoutManager: LinearLayoutManager? = null
        private var adapter: WorkoutDrillsAdapter? = null

        /**
         * cardWidth is passed to the drill adapter only when it is first created, so later binds
         * keep the width from the first bind.
         */
        fun bind(focusMode: Boolean, skillMetricName: String, drillCollection: DrillCollectionConfig, cardWidth: Int)
        {
            // When focusMode is false the header shows the skill-specific title, with 40 dp of
            // space below it.
            if (!focusMode) {
                headerView.text = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        skillMetricName
                )
                MarginUtils.setBottomMargin(headerView, DensityUtils.dpToPx(40f).toInt())
            } else {
                // When focusMode is true the header is hidden, and the root's top margin is set to
                // 0.
                headerView.visibility = View.GONE
                // remove extra margin on root view for top of header
                MarginUtils.setTopMargin(binding.root, 0)
            }

            val collection = drillCollection

            // update collection title and description
            titleView.text = collection.displayNameEn
            // The description view is hidden when the text is empty, so blank text leaves no gap.
            descriptionView.visibility = if (collection.displayDescriptionEn.isNotEmpty()) {
                descriptionView.text = collection.displayDescriptionEn
                View.VISIBLE
            } else {
                View.GONE
            }

            // bind drills
            adapter?.updateDrills(collection.drills.toMutableList()) ?: run {
                // initialize adapter, layout manager,
                adapter = WorkoutDrillsAdapter(
                        listener, collection.drills.toMutableList(), cardWidth
                )
                // Runs only on the first bind, while adapter is still null. Later binds go through
                // updateDrills on the existing adapter, so the horizontal list keeps its layout
                // manager.
                layoutManager = LinearLayoutManager(recyclerView.context,
                        LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                // Lets the inner RecyclerView skip re-measuring itself when the drill data
                // changes.
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
            }
        }
    }

    /** Holds goggle tutorial cell */
    class GoggleTutorialHolder(
            private val binding: SolteNexGoggleTutorialBinding,
            private val listener: EducationListener
    ) : RecyclerView.ViewHolder(binding.root)
    {
        private val headerView : TextView = binding.textEducationGoggleTutorialHeader
        private val titleView: TextView = binding.textEducationGoggleTutorialTitle
        private val descriptionView: TextView = binding.textEducationGoggleTutorialDesc
        val cardView: CardView = binding.cardEducationGoggleTutorial
        private val thumbnailView: ImageView = binding.imageEducationGoggleTutorialThumbnail
        private val metricView: TextView = binding.textEducationGoggleTutorialTutorialMetric

        /**
         * Fills the tutorial card. The card's click listener is set by the adapter, not here.
         */
        fun bind(goggleTutorialContent: EducationGoggleTutorialContent)
        {
            headerView.text = goggleTutorialContent.headerTitle
            titleView.text = goggleTutorialContent.title
            descriptionView.text = goggleTutorialContent.tutorialDescription
            // metricView is written only when the description is non-empty; otherwise it keeps
            // whatever text it already had.
            if (goggleTutorialContent.tutorialDescription.isNotEmpty()) {
                metricView.text = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_googlesTutorialTitle
                        , goggleTutorialContent.tutorialMetricName)
            }
            // The tutorial thumbnail is loaded without the crop and rounded-corner transforms that
            // the other tiles use.
            GlideUtils.getGlide(binding.root.context)
                    .load(goggleTutorialContent.tutorialThumbnailUrl)
                    .into(thumbnailView)
        }
    }

    /** Holds a title, description and a horizontal recycler view */
    class CollectionItemHolder(
            binding: SolteNexCollectionItemBinding,
            private val listener: EducationCarouselAdapter.EducationCarouselListener)
    {
        private val titleView: TextView = binding.textEducationCollectionItemTitle

        private val descriptionView: TextView = binding.textEducationCollectionItemDescription

        val recyclerView: RecyclerView = binding.recyclerEducationCollectionItem

        /**
         * Fills one collection item inside an expanded collection tile. It is a plain helper
         * around an inflated binding rather than a ViewHolder, so nothing recycles it.
         */
        fun bind(educationCollectionContent: EducationCollectionContent)
        {
            titleView.text = educationCollectionContent.title
            descriptionView.visibility = if (educationCollectionContent.description.isNotEmpty()
              ) View.VISIBLE else View.GONE
            descriptionView.text = educationCollectionContent.description
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // A new layout manager and a new carousel adapter are created on every bind, so no
            // carousel state carries over between binds.
            recyclerView.adapter = EducationCarouselAdapter(educationCollectionContent.carouselList, listener)
        }
    }

    /** Holds a thumbnail, title, description */
    class CollectionTileHolder(private val parent: ViewGroup,
                               private val binding: EducationCollectionTileBinding,
                               private val listener: EducationListener,
                               private val isSwim: Boolean) : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Expansion state lives on the holder and is flipped by the root's click listener. bind
         * does not reset it.
         */
        private var expanded = false
        private val collapsedLayout: ConstraintLayout = binding.rootEducationCollectionTileCollapsed
        private val collapsedThumbnail = binding.imageEducationCollectionTileThumbnailCollapsed
        private val collapsedTitle = binding.textEducationCollectionTileTitleCollapsed
        private val expandedLayout: ConstraintLayout = binding.rootEducationCollectionTileExpanded
        private val expandedTitle = binding.textEducationCollectionTileTitleExpanded
        private val descriptionView = binding.textEducationCollectionTileDescription
        private val collectionsLayout: LinearLayout = binding.layoutEducationCollectionTileCollectionList
        private var currentTitle = ""

        init
        {
            // Expanding and collapsing swap the visibility of the two sibling layouts instead of
            // changing constraints, so no transition or adapter notification is involved.
            binding.root.setOnClickListener {
                expanded = !expanded

                if (expanded) {
                    collapsedLayout.visibility = View.GONE
                    expandedLayout.visibility = View.VISIBLE
                    // Unlike video tiles, these events use fixed event and profile names, picked
                    // only by isSwim.
                    AnalyticsTracker.trackGeneralEvent(
                            "events_form_score",
                            if (isSwim) "form_score_swim" else "form_score_profile",
                            "education_tab_expanded", currentTitle)
                } else {
                    collapsedLayout.visibility = View.VISIBLE
                    expandedLayout.visibility = View.GONE
                }
            }
        }

        /**
         * Rebuilds the tile from scratch: the thumbnail, titles and description are set, and then
         * one child view is added per collection.
         */
        fun bind(educationTileContent: EducationTileContent)
        {
            GlideUtils.getGlide(binding.root.context)
                    .load(educationTileContent.thumbnailUrl)
                    .transform(CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(8f)
                                    .toInt()))
                    .into(collapsedThumbnail)
            collapsedTitle.text = educationTileContent.title
            expandedTitle.text = educationTileContent.title
            currentTitle = educationTileContent.title
            descriptionView.visibility = if (educationTileContent.description.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            descriptionView.text = educationTileContent.description

            // Clearing the container first stops child views from piling up when a recycled holder
            // is bound again.
            collectionsLayout.removeAllViews()

            for (collection in educationTileContent.collectionList) {
                // Each item is inflated against the RecyclerView parent with attachToParent false,
                // then added to collectionsLayout by hand.
                SolteNexCollectionItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                        .also {
                            val holder = CollectionItemHolder(it, listener)
                            holder.bind(collection)
                            holder.recyclerView
                            collectionsLayout.addView(it.root)
                        }
            }
        }
    }

    /** Holds a list of challenge cells */
    class ChallengeListHolder(private val parent: ViewGroup,
                              private val binding: SolteNexChallengeTileBinding,
                              private val skillMetricLookupName: String,
                              private val isSwim: Boolean,
                              private val listener: EducationListener) : RecyclerView.ViewHolder(binding.root)
    {
        private val layout: LinearLayout = binding.layoutEducationChallengeList

        /**
         * Rebuilds the list on every bind: old child views are removed, and then one challenge
         * view is inflated and bound per challenge.
         */
        fun bindChallenges(challengeContentList: List<EducationChallengeContent>)
        {
            layout.removeAllViews()
            challengeContentList.forEachIndexed { index, challenge ->
                val challengeBinding = EducationChallengeBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeBinder(challengeBinding).bind(challenge, binding.root.context)
                challengeBinding.root.setOnClickListener {
                    // Only the first three positions get an ordinal word. Index 0 sends
                    // "first_common_challenge_clicked", while index 3 or later gives an empty
                    // ordinal, so the event name becomes "_common_challenge_clicked".
                    val ordinal = when (index) {
                        0 -> "first"
                        1 -> "second"
                        2 -> "third"
                        else -> ""
                    }
                    AnalyticsTracker.trackGeneralEvent(
                            SwimMetricNames.eventMetricKey(skillMetricLookupName),
                            SwimMetricNames.profileMetricKey(skillMetricLookupName, isSwim),
                            ordinal + "_common_challenge_clicked")
                    // The carousel opened is the tapped challenge's own list, captured by this
                    // lambda.
                    listener.showCarousel(challenge.carouselList)
                }
                layout.addView(challengeBinding.root)
            }
        }
    }

    /**
     * Binds one challenge view and keeps no state beyond the two views it writes to.
     */
    class ChallengeBinder(contentSolteNexEducationChallengeBinding: EducationChallengeBinding)
    {
        private val thumbnailView: ImageView = contentSolteNexEducationChallengeBinding.imageEducationChallengeThumbnail
        private val titleView: TextView = contentSolteNexEducationChallengeBinding.textEducationChallengeTitle
        fun bind(challengeContent: EducationChallengeContent, context: Context)
        {
            // Uses the same center-crop and 8 dp rounded-corner thumbnail treatment as the video
            // and collection tiles.
            GlideUtils.getGlide(context)
                    .load(challengeContent.thumbnailUrl)
                    .transform(CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(8f)
                                    .toInt()))
                    .into(thumbnailView)
            titleView.text = challengeContent.title
        }
    }

    /**
     * Workout collection row that reuses the view holder from the workouts list, passing the four
     * listeners through and changing only its background, top margin and header visibility.
     */
    class DalleRenHolder(
            dalleRenBinding: WorkoutSysaRoBinding,
            workoutListListener: WorkoutListAdapter.WorkoutListListener,
            collectionAnalyticsListener: EducationListener,
            dalleRenListener: WorkoutListAdapter.CollectionClickListener
    ) : WorkoutsRecyclerAdapter.DalleRenViewHolder(
            dalleRenBinding, workoutListListener,
            collectionAnalyticsListener, dalleRenListener
    )
    {
        private val layout: ConstraintLayout = dalleRenBinding.container
        private val headerView: TextView = dalleRenBinding.textWorkoutSysaRoHeader

        fun setHeaderVisible(visible: Boolean)
        {
            headerView.visibility = if (visible) View.GONE else View.VISIBLE
        }

        init
        {
            // Set once per holder in init, so every bind keeps this background color.
            layout.setBackgroundColor(AppResources.getColor(ColorIds.elevation9))
            // Add spacing between the container and the item above.
            MarginUtils.setTopMargin(layout, DensityUtils.dpToPx(1f).toInt())
        }
    }

    /**
     * One listener type that also satisfies the carousel, collection analytics and drill click
     * interfaces, so the adapter can pass the same object to every nested adapter and holder.
     */
    interface EducationListener : EducationCarouselAdapter.EducationCarouselListener,
            WorkoutsRecyclerAdapter.CollectionAnalyticsListener,
            WorkoutDrillsAdapter.OnDrillClickListener
    {
        // Called with the carousel list of the challenge that was tapped.
        fun showCarousel(carouselContent: List<EducationCarouselContent>)
        // Called from an expanded video tile with the tile's video URL parsed as a Uri.
        fun openVideo(videoUri: Uri)
        // Called when the goggle tutorial card is tapped, with the adapter's skill metric name.
        fun openSkillEducation(skillMetricName: String)
    }

    companion object
    {
        private val TAG = SolteNexAdapter::class.java.simpleName
        const val SPAN_COUNT = 8
    }
}
