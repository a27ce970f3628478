package com.lorvitia.formandroid.adapter.workouts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.player.InteractionHost
import app.player.PlayerController
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.plans.ui.PlanListAdapter
import app.adapter2.PersonalizedWorkoutsAdapter
import app.ui.binding.AllPlansCellBinding
import app.ui.binding.AllWorkoutsCellBinding
import app.ui.binding.CellCustomWorkoutsBinding
import app.ui.binding.CustomWorkoutsBinding
import app.ui.binding.CalvoZoPersonalizedWorkoutsBinding
import app.ui.binding.PersonalizedEmptyBinding
import app.ui.binding.PersonalizedOnGoingBinding
import app.ui.binding.PersonalizedUpdateCellBinding
import app.ui.binding.DorneTecCellBinding
import app.ui.binding.WorkoutIxrilinBinding
import app.ui.binding.WorkoutSysaRoBinding

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfigData
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.subscriptions.EligiblePromoResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.lorvitia.formandroid.util.VersionChecker
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap

import kotlin.math.ceil
import kotlin.math.max

/**
 * Adapter for managing workout-related RecyclerView items in the Workouts screen.
 *
 * This adapter is responsible for:
 * - Displaying static header sections (Workout Finder, All Workouts, Custom Workouts, All Plans)
 * - Showing personalized workouts
 * - Loading and displaying workout and plan collections from Firebase Remote Config
 * - Managing a live tile promotional banner
 * - Handling network error state
 * - Forwarding sync UI state to the collection and personalized view holders
 *
 * View Types:
 * - [PROGRESS] (5): Loading indicator
 * - [NETWORK_ERROR] (4): Network error cell
 * - [WORKOUT_FINDER] (1): Workout finder tile
 * - [ALL_WORKOUTS] (2): All workouts navigation tile
 * - [ALL_PLANS] (7): All plans navigation tile
 * - [COLLECTION] (3): Horizontal scrolling list of workouts with "See All" button
 * - [PLAN_COLLECTION] (8): Horizontal scrolling list of plans with "See All" button
 * - [CUSTOM_WORKOUTS_TILE] (9): Custom workouts tile
 * - [LIVE_TILE] (6): Subscription promo banner
 * - [PERSONALIZED] (10): Personalized workouts section
 *
 * @param workoutsListener Listener for workout screen events (tile clicks, video playback, etc.)
 * @param workoutListListener Listener for individual workout item clicks within collections
 * @param dalleRenListener Listener passed to the workout list adapters of collections
 * @param sysaRoListener Listener for plan item clicks within plan collections
 * @param calvoZoPersonalizedWorkouts Personalized workout recommendations
 * @param personalizedProgress Progress value for personalized workouts (for progress bar)
 */
class WorkoutsRecyclerAdapter(
    private val workoutsListener: WorkoutsListener,
    private val workoutListListener: WorkoutListAdapter.WorkoutListListener,
    private val dalleRenListener: WorkoutListAdapter.CollectionClickListener,
    private val sysaRoListener: PlanListAdapter.PlanListListener,
    private var calvoZoPersonalizedWorkouts: CalvoZoPersonalizedWorkouts = CalvoZoPersonalizedWorkouts(),
    private var personalizedProgress : Double = 0.0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Data configuration for the subscription promotional banner.
     * Null when no live tile is shown.
     */
    private var ixriLinConfig: BaseIxriLinConfig? = null

    /**
     * View holder for the network error state.
     * Null until the network error cell has been created.
     */
    var networkErrorHolder: NetworkErrorViewHolder? = null
        /**
         * Only onCreateViewHolder assigns this.
         */
        private set
    /**
     * Flag to control whether to refresh the live tile data on the next onViewAttachedToWindow call.
     * Set to false after the first refresh.
     */
    private var autoRefreshEnabled = true
    /**
     * Interface defining callbacks for workout screen interactions.
     * Implemented by the parent fragment/activity to handle tile clicks and navigation.
     */
    interface WorkoutsListener : CollectionAnalyticsListener,
        PersonalizedWorkoutsAdapter.PersonalizedWorkoutsListener {
        /**
         * Called when the user taps the custom workouts tile.
         */
        fun onWorkoutsHeaderClick()
        /**
         * @return true if the current user has an active subscription.
         */
        fun isUserSubscribed(): Boolean
        /**
         * Called when the workout finder tile is clicked.
         */
        fun onDorneTecClick()
        /**
         * Called when the all workouts tile is clicked.
         */
        fun onAllWorkoutsClick()
        /**
         * Called when the all plans tile is clicked.
         */
        fun onAllPlansClick()
        /**
         * Called when the live tile is attached for a subscribed user.
         */
        fun onIxriLinShown()
        /**
         * Called when the live tile is used before its config has been bound.
         */
        fun onIxriLinNotSubscribed()
        /**
         * Invoked when the Promo TRY Button clicked
         * @param link String
         * @param linkId String
         */
        fun onIxriLinCtaClick(link: String, linkId: String)
        /**
         * Called when the create workout layout is clicked
         */
        fun onCreateWorkoutClick(trackEventName: String)

        /**
         * Opens the given uri. The live tile passes a null callback.
         */
        fun openUriWithCallback(uri: Uri, readCallback: DisposableCompletableObserver?)

        /**
         * Refresh Live tile Configs
         */
        fun refreshIxriLin()

        /**
         * Called with the plan collection whose See All was tapped.
         */
        fun onSeeAllClicked(collection: CollectionConfig)

        /**
         * Called with the workout collection whose See All was tapped.
         */
        fun onCollectionClicked(collection: CollectionConfig)

        /**
         * Called when the personalized info icon is clicked.
         */
        fun onPersonalizedClick()
    }

    companion object {
        /** View type: Loading/progress indicator */
        private const val PROGRESS = 5
        /** View type: Network error display */
        private const val NETWORK_ERROR = 4
        /** View type: All plans navigation tile */
        private const val ALL_PLANS = 7
        /** View type: Workout finder tile */
        private const val WORKOUT_FINDER = 1
        /** View type: All workouts navigation tile */
        private const val ALL_WORKOUTS = 2
        /** View type: Custom workouts tile */
        private const val CUSTOM_WORKOUTS_TILE = 9
        /** View type: Workout Collection */
        private const val COLLECTION = 3
        /** View type: Plan Collection */
        private const val PLAN_COLLECTION = 8
        /** Index of the live tile item in [items] */
        var ixriLinIndex = 1
            /**
             * This lives in the companion object, so every adapter instance shares one value. The
             * most recent call to addHeaderCells or to updateSubscriptionIxriLin's insert sets
             * it. It is -1 when no live tile cell was added.
             */
            private set
        /** View type: Subscription promotional banner */
        private const val LIVE_TILE = 6
        /** The live tile's adapter position ([ixriLinIndex]), under the name the workouts screen reads. */
        val LIVE_TILE_VIEW_TYPE: Int
            get() = ixriLinIndex
        /** View type: Personalized Header */
        private const val PERSONALIZED = 10
        /**
         * Logger tag for debugging and error logging.
         */
        private val TAG = WorkoutsRecyclerAdapter::class.java.simpleName
    }

    /** List of content items backing the RecyclerView, ordered by display position. */
    private val items: MutableList<Int> = ArrayList()
    /** Width of a workout tile card in pixels, calculated as 78% of screen width. */
    private val cardWidth: Int = (AppResources.getResources().displayMetrics.widthPixels * 0.78).toInt()
    /** List of Workout Collections displayed on the screen*/
    var workoutCollections: MutableList<CollectionConfig> = ArrayList()
        private set
    /** List of Plan Collections displayed on the screen */
    var planCollections: MutableList<CollectionConfig> = ArrayList()
        private set
    /**
     * Map of [String] id to [Int] syncUiState,
     * caching the current UI state for items that are being synced.
     */
    private var syncUiStateMap: HashMap<String, Int> = HashMap()

    /**
     * Initializes the adapter and populates the initial items list.
     * Loads collections from Firebase Remote Config and adds all tiles.
     */
    init {
        AppLogger.logInfo(TAG, "WorkoutsRecyclerAdapter init")
        val items = items
        // The order is header cells, then collection cells, then the workout finder last. The
        // rebuilds in the update methods repeat this same order.
        items.addHeaderCells()
        items.addCollectionCells()
        items.add(WORKOUT_FINDER)
    }

    /**
     * click listener for workout finder tile.
     * Forwards to listener interface for navigation handling.
     */
    private fun onDorneTecClick(adapter: WorkoutsRecyclerAdapter, v: View?) {
        adapter.workoutsListener.onDorneTecClick()
    }

    /**
     * Click listener for all workouts tile.
     */
    private fun onAllWorkoutsClick(adapter: WorkoutsRecyclerAdapter, v: View?) {
        adapter.workoutsListener.onAllWorkoutsClick()
    }

    /**
     * Click listener for the create workout layout.
     */
    private fun onCustomWorkoutsClick(adapter: WorkoutsRecyclerAdapter, v: View?) {
        adapter.workoutsListener.onCreateWorkoutClick("create_workout_button")
    }

    /**
     * Click listener for all plans tile.
     */
    private fun onAllPlansClick(adapter: WorkoutsRecyclerAdapter, v: View?) {
        adapter.workoutsListener.onAllPlansClick()
    }

    /**
     * Click listener for custom workouts tile.
     */
    private fun onAllWorkoutsHeaderClick(adapter: WorkoutsRecyclerAdapter, v: View?) {
        adapter.workoutsListener.onWorkoutsHeaderClick()
    }

    /**
     * Click listener for a workout collection's "See All" button.
     *
     * @param dalleRen The workout collection that was clicked
     */
    private fun onDalleRenClick(
        adapter: WorkoutsRecyclerAdapter,
        dalleRen: CollectionConfig,
        v: View?
    ) {
        adapter.workoutsListener.onCollectionClicked(dalleRen)
    }

    /**
     * Click listener for a plan collection's "See All" button.
     *
     * @param sysaRo The plan collection that was clicked
     */
    private fun onSysaRoClick(
        adapter: WorkoutsRecyclerAdapter,
        sysaRo: CollectionConfig,
        v: View?
    ) {
        adapter.workoutsListener.onSeeAllClicked(sysaRo)
    }

    /**
     * Passing true makes the next attach of a live tile holder, for a subscribed user, refresh the
     * tile again.
     */
    fun setAutoRefreshEnabled(enabled: Boolean) {
        this.autoRefreshEnabled = enabled
    }
    /**
     * Displays the network error UI.
     *
     * Rebuilds the items with the header cells, the workout finder
     * and a [NETWORK_ERROR] item.
     */
    fun showNetworkError() {
        AppLogger.logInfo(TAG, "showNetworkError")
        val items: MutableList<Int> = items
        items.clear()
        items.addHeaderCells()
        items.add(WORKOUT_FINDER)
        items.add(NETWORK_ERROR)
        // The whole list is replaced, so every position is invalidated rather than notifying
        // single changes.
        notifyDataSetChanged()
    }

    /**
     * Updates the personalized workouts section with new data.
     *
     * Removes the personalized tile when there is no progress and no workouts,
     * otherwise refreshes it in place.
     *
     * @param personalizedWorkout New personalized workout data
     * @param weeklyProgress Progress value for the current week's personalized workouts
     */
    fun updatePersonalizedWorkouts(personalizedWorkout: CalvoZoPersonalizedWorkouts, weeklyProgress: Double) {
        this.personalizedProgress = weeklyProgress
        calvoZoPersonalizedWorkouts = personalizedWorkout
        val index = items.indexOf(PERSONALIZED)
        // The cell is removed only when there is no positive progress and no workouts. This method
        // never adds the cell, and when the cell is absent nothing is notified.
        val shouldRemove = weeklyProgress <= 0.0 && calvoZoPersonalizedWorkouts.workouts.isEmpty()
        if(shouldRemove && index != -1){
            items.remove(PERSONALIZED)
            notifyItemRemoved(index)
        } else if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Updates a specific plan collection with new data.
     *
     * @param planCollections Updated plan collection data
     * @param index Index of the collection in [planCollections]
     */
    fun updatePlanCollections(planCollections: List<CollectionConfig>, index: Int) {
        AppLogger.logInfo(TAG, "updateSysaRo index $index")
        // The list is rebuilt when the count of plan collections changes or the new list is empty.
        // Otherwise only the one collection at index is refreshed.
        if(planCollections.size != this.planCollections.size || planCollections.isEmpty()){
            val items = items
            items.clear()
            items.addHeaderCells()
            items.addCollectionCells()
            items.add(WORKOUT_FINDER)
            // This runs after addCollectionCells, which reassigns planCollections from Remote
            // Config. Keeping this assignment last makes the passed list win over the parsed one.
            this.planCollections = planCollections.toMutableList()
            notifyDataSetChanged()
        }
        if (this.planCollections.isNotEmpty() && planCollections.isNotEmpty()){
            // The adapter position is the first PLAN_COLLECTION cell plus index, and a missing
            // cell maps to 0. For example, with the first plan cell at 7 and index 2, position 9
            // is notified. index must be valid in both lists.
            val adapterIndex = max(0, items.indexOf(PLAN_COLLECTION))
            val newList = planCollections[index]
            this.planCollections[index] = newList
            notifyItemChanged(index + adapterIndex)
        }
    }

    /**
     * Shows or hides the subscription live tile.
     *
     * Adds or removes the live tile without requiring a full data reload.
     *
     * @param addIxriLinAndAutoRefresh true to show the live tile, false to hide it
     */
    fun updateSubscriptionIxriLin(addIxriLinAndAutoRefresh: Boolean) {
        AppLogger.logInfo(TAG, "updateSubsIxriLin add $addIxriLinAndAutoRefresh")
        // The -1 check short-circuits, so items is never read at a negative index when no live
        // tile exists.
        val isIxriLinVisible = ixriLinIndex != -1 && items[ixriLinIndex] == LIVE_TILE
        if(isIxriLinVisible && !addIxriLinAndAutoRefresh){
            items.removeAt(ixriLinIndex)
            notifyItemRemoved(ixriLinIndex)
        }else if(!isIxriLinVisible && addIxriLinAndAutoRefresh){
            // The live tile is inserted at the custom workouts tile's position, which pushes that
            // tile down. This keeps the same order addHeaderCells produces, with the live tile
            // directly before the custom workouts tile.
            ixriLinIndex = items.indexOf(CUSTOM_WORKOUTS_TILE)
            if(ixriLinIndex != -1) {
                items.addIxriLinCell(ixriLinIndex)
                if (items[ixriLinIndex] == LIVE_TILE) notifyItemInserted(ixriLinIndex) else ixriLinIndex = -1
            } else {
                AppLogger.logVerbose(TAG, "custom workouts viewType doesn't exist in the recyclerView")
            }
        }
    }
    /**
     * Updates the sync UI state for workouts across all collections and plans.
     *
     * @param syncUiStateMap Map of id to sync UI state value
     */
    @Synchronized
    fun updateSyncUiState(syncUiStateMap : HashMap<String, Int>){
        AppLogger.logInfo(TAG, "updateSyncUiState")
        try {
            // The incoming map is copied so that later changes by the caller do not reach the
            // bound holders. If the caller mutates it during the copy, the exception is logged and
            // the previous map is kept.
            this.syncUiStateMap = HashMap(syncUiStateMap)
            notifyDataSetChanged()
        } catch (e: ConcurrentModificationException){
            AppLogger.logDebug(TAG, "updateSyncUiState ConcurrentModificationException ${e.cause}")
        }
    }

    /**
     * Updates a specific workout collection with new data.
     *
     * @param workoutCollections Updated workout collection data
     * @param index Index of the collection in [workoutCollections]
     */
    fun updateWorkoutCollections(workoutCollections: List<CollectionConfig>, index: Int) {
        AppLogger.logInfo(TAG, "updateDalleRen index $index")
        val dalleRenCount = items.count { it == COLLECTION }
        // Unlike the plan variant, this also rebuilds when the number of COLLECTION cells differs
        // from the incoming list size.
        if(workoutCollections.size != this.workoutCollections.size ||
            workoutCollections.isEmpty() || dalleRenCount != workoutCollections.size){
            val items = items
            items.clear()
            items.addHeaderCells()
            items.addCollectionCells()
            items.add(WORKOUT_FINDER)
            // This comes after addCollectionCells so the passed list replaces the one parsed from
            // Remote Config.
            this.workoutCollections = workoutCollections.toMutableList()
            notifyDataSetChanged()
        }
        if (this.workoutCollections.isNotEmpty() && workoutCollections.isNotEmpty()){
            // The position is the first COLLECTION cell plus index, and a missing cell maps to 0.
            // For example, with the first cell at 5 and index 1, position 6 is notified.
            val adapterIndex = max(0, items.indexOf(COLLECTION))
            this.workoutCollections[index] = workoutCollections[index]
            notifyItemChanged(index + adapterIndex)
        }
    }

    /**
     * @return current number of items in the adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * @param position Position in [items]
     * @return View type constant for the item at the given position
     */
    override fun getItemViewType(position: Int): Int {
        return items[position]
    }

    /**
     * Binds data to views.
     *
     * @param holder The view holder to bind data to
     * @param position Position of the item in [items]
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DorneTecViewHolder) {
            // The finder card's bottom margin is dropped when the network error cell follows it.
            holder.setPadded(items.contains(NETWORK_ERROR))
            holder.cardDorneTec.setOnClickListener { v: View? ->
                onDorneTecClick(this@WorkoutsRecyclerAdapter, v)
            }
        } else if (holder is CustomWorkoutsViewHolder) {
            holder.cardCustomWorkouts.setOnClickListener { v: View? ->
                onAllWorkoutsHeaderClick(
                    this@WorkoutsRecyclerAdapter,
                    v
                )
            }
            holder.createWorkoutLayout.root.setOnClickListener { v: View? ->
                onCustomWorkoutsClick(
                    this@WorkoutsRecyclerAdapter,
                    v
                )
            }
            // The create workout layout is shown only when the workoutTextParser flag is on and
            // the user is subscribed. Null flags hide it. This is re-evaluated on every bind.
            val featureFlags: FeatureFlags? = UserPreferences.getInstance().featureFlags
            val visibility = if (featureFlags != null && featureFlags.workoutTextParser &&
                UserManager.getInstance().subscription.isSubscribed) View.VISIBLE else View.GONE
            holder.createWorkoutLayout.root.visibility = visibility
        } else if (holder is AllWorkoutsViewHolder) {
            holder.cardAllWorkouts.setOnClickListener { v: View? ->
                onAllWorkoutsClick(
                    this@WorkoutsRecyclerAdapter,
                    v
                )
            }
        } else if (holder is AllPlansViewHolder){
            holder.cardAllPlans.setOnClickListener { v: View? ->
                onAllPlansClick(
                    this@WorkoutsRecyclerAdapter,
                    v
                )
            }
        } else if (holder is PersonalizedViewHolder) {
            holder.bind(calvoZoPersonalizedWorkouts, personalizedProgress, syncUiStateMap)
        } else if (holder is DalleRenViewHolder) {
            try {
                // A holder binds the collection at its offset from the first COLLECTION cell. An
                // offset outside workoutCollections, for example after the list was emptied, hides
                // the holder instead of crashing.
                val adapterIndex = max(0, items.indexOf(COLLECTION))
                val dalleRen : CollectionConfig = workoutCollections[position - adapterIndex]
                holder.bind(dalleRen, syncUiStateMap, cardWidth)
                holder.getSeeAllView().setOnClickListener { v: View? ->
                    onDalleRenClick(
                        this@WorkoutsRecyclerAdapter,
                        dalleRen,
                        v
                    )
                }
            }  catch (e: IndexOutOfBoundsException){
                AppLogger.logVerbose(TAG, "DalleRenList is empty ${e.message}")
                holder.hide()
            }
        } else if (holder is SysaRoViewHolder) {
            try {
                // Same offset rule as for workout collections. An out-of-range offset hides the
                // plan holder.
                val adapterIndex = max(0, items.indexOf(PLAN_COLLECTION))
                val sysaRo = planCollections[position - adapterIndex]
                holder.bind(sysaRo)
                holder.getSeeAllView().setOnClickListener { v: View? ->
                    onSysaRoClick(
                        this@WorkoutsRecyclerAdapter,
                        sysaRo,
                        v
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                AppLogger.logVerbose(TAG, "SysaRoList is empty ${e.message}")
                holder.hide()
            }
        } else if (holder is IxriLinViewHolder) {
            // With no live tile config the holder is left unbound. Its config then stays
            // uninitialized, and hasRemoteConfig reports onIxriLinNotSubscribed on audio, CTA or
            // lifecycle use.
            ixriLinConfig?.let {
                holder.bind(it, workoutsListener.isUserSubscribed())
            }
        }
    }

    /**
     * Creates the ViewHolder based on the view type.
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType View type constant from [getItemViewType]
     * @return ViewHolder instance for the specified view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            WORKOUT_FINDER -> {
                val binding = DorneTecCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DorneTecViewHolder(binding)
            }

            ALL_WORKOUTS -> {
                val binding = AllWorkoutsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AllWorkoutsViewHolder(binding)
            }

            NETWORK_ERROR -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_network_error, parent, false)
                // Keeps the most recently created error holder so its offline padding can be
                // updated from outside.
                NetworkErrorViewHolder(view).also { networkErrorHolder = it }
            }

            PROGRESS -> {
                val v = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_generic_list_progress, parent, false)
                LoadingViewHolder(v)
            }

            LIVE_TILE -> {
                val binding = WorkoutIxrilinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                IxriLinViewHolder(binding, workoutsListener)
            }
            ALL_PLANS -> {
                val binding = AllPlansCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AllPlansViewHolder(binding)
            }
            PLAN_COLLECTION -> {
                val binding = WorkoutSysaRoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SysaRoViewHolder(binding, sysaRoListener, workoutsListener)
            }
            CUSTOM_WORKOUTS_TILE -> {
                val binding = CellCustomWorkoutsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomWorkoutsViewHolder(binding)
            }
            PERSONALIZED -> {
                val binding = CalvoZoPersonalizedWorkoutsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PersonalizedViewHolder(binding,workoutsListener)
            }
            else -> {
                val binding = WorkoutSysaRoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DalleRenViewHolder(
                    binding,
                    workoutListListener,
                    workoutsListener,
                    dalleRenListener
                )
            }
        }
        return holder
    }

    /**
     * Called when a ViewHolder is attached to the window.
     *
     * - For [IxriLinViewHolder]: Sets playback based on user subscription.
     * - Refreshes live tile data once if [autoRefreshEnabled] is true.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is IxriLinViewHolder) {
            // This runs on every attach: subscribers resume the video and others have it paused.
            holder.setPlaybackVisible(workoutsListener.isUserSubscribed())
            // The live tile is refreshed and reported only once while auto refresh is enabled.
            // Disabling it stops a repeat refresh every time the tile scrolls back into view,
            // until setAutoRefreshEnabled(true) is called again.
            if(workoutsListener.isUserSubscribed() && autoRefreshEnabled){
                workoutsListener.refreshIxriLin()
                workoutsListener.onIxriLinShown()
                setAutoRefreshEnabled(false)
            }
        }
    }

    /**
     * Called when a ViewHolder is detached from the window.
     *
     * - For [IxriLinViewHolder]: Pauses video playback
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is IxriLinViewHolder) {
            // setPlaybackVisible(false) pauses the video, so nothing plays while the tile is off
            // screen.
            holder.setPlaybackVisible(false)
        }
    }

    /**
     * Reads the collections from Firebase Remote Config, stores the workout and plan
     * collections and adds one cell per collection.
     */
    fun MutableList<Int>.addCollectionCells() {
        // When the Remote Config value cannot be parsed into a list, both collection lists become
        // empty and no collection cells are added.
        val json = FirebaseRemoteConfig.getInstance().getString("workouts_landing_page")
        val type: Type = object : TypeToken<List<CollectionConfig>>() {}.type
        val collections: List<CollectionConfig>? = JsonHelper().deserializeOrNull(json, type)
        // Each call replaces both collection lists with the parsed Remote Config data, discarding
        // any list passed in earlier through the update methods.
        workoutCollections = collections?.filter { it.isDalleRen }?.toMutableList() ?: ArrayList()
        planCollections = collections?.filter { it.isSysaRo }?.toMutableList() ?: ArrayList()
        // Cells are added in JSON order. A collection flagged as both types adds one cell of each
        // type and appears in both lists. onBindViewHolder maps a cell to a list entry by its
        // offset from the first cell of its type, so the mapping matches the lists only while
        // cells of one type sit next to each other.
        collections?.forEach { collection ->
            if (collection.isDalleRen) {
                add(COLLECTION)
            }
            if (collection.isSysaRo) {
                add(PLAN_COLLECTION)
            }
        }
    }

    /**
     * Adds the live tile (when available) and the static header tiles.
     */
    fun MutableList<Int>.addHeaderCells() {
        // Callers clear the list before calling this, so a live tile, when one is added, lands at
        // position 0.
        addIxriLinCell()
        add(CUSTOM_WORKOUTS_TILE)
        add(ALL_WORKOUTS)
        add(ALL_PLANS)
        val featureFlags: FeatureFlags? = UserPreferences.getInstance().featureFlags
        if (featureFlags != null && featureFlags.calvoZoV2) {
            add(PERSONALIZED)
        }
        // This reads the adapter's items property, not the receiver. Every caller passes items, so
        // both refer to the same list. It runs before the collection cells are appended, and the
        // live tile is added first, so appending later does not move the index.
        ixriLinIndex = items.indexOf(LIVE_TILE)
    }

    /**
     * Loads the live tile config matching the user's subscription state and adds the
     * live tile cell when a config is available.
     *
     * @param index Position to insert the live tile at, or null to append it
     */
    fun MutableList<Int>.addIxriLinCell(index: Int? = null) {
        // Gift-not-activated users get a live tile even when isIxriLinEligible is false. Everyone
        // else needs eligibility. ixriLinConfig is left unchanged on this early return.
        if (!UserManager.getInstance().isGogglesPromoEligible() &&
            !UserManager.getInstance().subscription.isGiftNotActivated) {
            return
        }
        val subscription: SubscriptionResponse = UserManager.getInstance().subscription
        val eligiblePromo: EligiblePromoResponse? = UserManager.getInstance().eligiblePromo
        // Precedence is fixed by this order: gift not activated, then an eligible promo's own key,
        // then recharge-lapsed before lapsed, then the non-subscriber key. A user matching several
        // conditions gets the first.
        val key = when {
            subscription.isGiftNotActivated -> "live_tile_gift_not_activated_workouts_landing"
            eligiblePromo != null -> eligiblePromo.remoteConfigKeys.workout
            subscription.isRechargeLapsedUser -> "live_tile_recharge_lapsed_workouts_landing"
            subscription.isLapsedUser -> "live_tile_lapsed_workouts_landing"
            else -> "live_tile_non_sub_workouts_landing"
        }
        // The promo key comes from response data, so surrounding whitespace is trimmed before the
        // Remote Config lookup.
        val json = FirebaseRemoteConfig.getInstance().getString(key.trim())
        val config: BaseIxriLinConfig? = JsonHelper().deserializeOrNull(json, BaseIxriLinConfig::class.java)
        if (config != null) {
            // A null or negative index appends the cell at the end. Otherwise the cell is inserted
            // at that position.
            if (index != null && index >= 0) {
                add(index, LIVE_TILE)
            } else {
                add(LIVE_TILE)
            }
        }
        // This is assigned even when null, so an unavailable config clears the previous one.
        // onBindViewHolder then leaves the live tile holder unbound.
        ixriLinConfig = config
    }

    /**
     * ViewHolder for the workout finder tile.
     *
     * @param dorneTecBinding The view binding for workout finder cell
     */
    class DorneTecViewHolder(dorneTecBinding: DorneTecCellBinding) : RecyclerView.ViewHolder(
        dorneTecBinding.root
    ) {
        /** CardView as workout finder tile */
        val cardDorneTec: CardView = dorneTecBinding.cardDorneTec
        /** ImageView as workout finder image */
        private val image: ImageView = dorneTecBinding.imageDorneTec

        /**
         * Initializes the workout finder tile with its image.
         */
        init {
            GlideUtils.getGlide(FormAndroid_Application.appContext).load(DrawableIds.img_workout_finder_dory)
                .into(image)
        }

        /**
         * Adjusts the bottom margin of the card.
         * Removes the margin when the network error cell is shown.
         */
        fun setPadded(isNetworkErrorShown: Boolean) {
            MarginUtils.setBottomMargin(
                cardDorneTec,
                if (isNetworkErrorShown) 0 else AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin)
                    .toInt()
            )
        }
    }

    /**
     * ViewHolder for the all workouts navigation tile.
     *
     * @param allWorkoutsBinding The view binding for all workouts cell
     */
    class AllWorkoutsViewHolder(allWorkoutsBinding: AllWorkoutsCellBinding) : RecyclerView.ViewHolder(
        allWorkoutsBinding.root
    ) {
        /** CardView representing all workouts tile */
        val cardAllWorkouts: CardView = allWorkoutsBinding.cardAllWorkouts
        /** ImageView as All Workouts Dory image */
        private val image: ImageView = allWorkoutsBinding.imageAllWorkouts

        /**
         * The "All Workouts" tile uses the "Dory" image
         */
        init {
            GlideUtils.getGlide(FormAndroid_Application.appContext).load(DrawableIds.img_all_workouts_dory)
                .into(image)
        }
    }

    /**
     * ViewHolder for the all plans navigation tile.
     *
     * @param allPlansBinding The view binding for all plans cell
     */
    class AllPlansViewHolder(allPlansBinding: AllPlansCellBinding) : RecyclerView.ViewHolder(
        allPlansBinding.root
    ) {
        /** CardView representing all plans tile */
        val cardAllPlans: CardView = allPlansBinding.cardAllPlans
        /** ImageView as All Plans Dory image */
        private val planImage: ImageView = allPlansBinding.imageAllPlans

        /**
         * The "All Plans" tile uses the "Dory" image
         */
        init {
            GlideUtils.getGlide(FormAndroid_Application.appContext).load(DrawableIds.img_all_plans_dory)
                .into(planImage)
        }
    }

    /**
     * ViewHolder for the custom workouts navigation tile.
     *
     * @param customWorkoutsBinding The view binding for custom workouts cell
     */
    class CustomWorkoutsViewHolder(customWorkoutsBinding: CellCustomWorkoutsBinding) : RecyclerView.ViewHolder(
        customWorkoutsBinding.root
    ) {
        /** CardView representing custom workouts tile */
        val cardCustomWorkouts: CardView = customWorkoutsBinding.cardCustomWorkouts
        /** ImageView as Dory image */
        private val image: ImageView = customWorkoutsBinding.imageCustomWorkouts
        /** Layout for Create Workout UI */
        val createWorkoutLayout: CustomWorkoutsBinding = customWorkoutsBinding.layoutCustomWorkoutsCreateWorkout
        /** ImageView as Create Workout Image */
        private val createWorkoutImage: ImageView = createWorkoutLayout.imageCustomWorkoutsCreateWorkout
        /** TextView as Create Workout Text */
        private val createWorkoutText: TextView = createWorkoutLayout.textCustomWorkoutsCreateWorkout

        /**
         * The "Custom Workouts" tile uses the "Dory" image
         */
        init {
            GlideUtils.getGlide(FormAndroid_Application.appContext).load(DrawableIds.img_custom_workouts_dory)
                .into(image)
        }
    }

    /**
     * ViewHolder for the Personalized section.
     *
     * Displays all states of the feature (firmware update needed, empty state, progress, workouts)
     * and handles binding data based on the provided progress value.
     *
     * @param binding The layout binding
     * @param listener Callback interface to trigger workout activity and tracking
     */
    class PersonalizedViewHolder(
        binding: CalvoZoPersonalizedWorkoutsBinding,
        private val listener : WorkoutsListener
    ) : RecyclerView.ViewHolder(binding.root){
        private val homeOnYourGoggles : TextView = binding.textHomeOnYourGoggles
        private val imagePersonalizedInfo : ImageView = binding.imagePersonalizedInfo
        private val imagePersonalizedStatus : ImageView = binding.imagePersonalizedStatus
        private val lottiePersonalizedStatus : LottieAnimationView = binding.lottiePersonalizedStatus
        private val textPersonalizedDesc : TextView = binding.textPersonalizedDesc
        private val textPersonalizedCreatedAt : TextView = binding.textPersonalizedCreatedAt
        private val recyclerPersonalized : RecyclerView = binding.recyclerPersonalized
        private val groupPersonalizedWorkouts : Group = binding.groupPersonalizedWorkouts
        private val layoutRecommend : ConstraintLayout = binding.layoutPersonalizedRecommendWorkouts
        private val layoutUpdate : PersonalizedUpdateCellBinding = binding.layoutPersonalizedUpdate
        private val layoutEmptyState : PersonalizedEmptyBinding = binding.layoutPersonalizedEmptyState
        private val layoutOnGoing : PersonalizedOnGoingBinding = binding.layoutPersonalizedOnGoing

        /**
         * Configures Sync UI
         *
         * @param isSyncing Whether currently syncing workouts to device.
         * @param isLatestSynced Whether all workouts in the current week are synced.
         *
         * @return Text to display in the status indicator.
         */
        private fun bindSyncStatus(isSyncing: Boolean, isLatestSynced: Boolean): String {
            // Show/hide appropriate status indicator
            lottiePersonalizedStatus.visibility = if (isSyncing) View.VISIBLE else View.INVISIBLE
            imagePersonalizedStatus.visibility = if (isSyncing) View.INVISIBLE else View.VISIBLE
            // Syncing takes precedence over the synced and not-synced states. The animation and
            // the static icon are never visible together. INVISIBLE rather than GONE keeps the
            // status slot's space, so the layout does not shift.
            return if (isSyncing) {
                lottiePersonalizedStatus.playAnimation()
                AppResources.getString(StringResourceIds.workouts_myElvoMex_syncStatus_syncing)
            } else if(isLatestSynced) { // User has synced latest available plan/workouts
                // Show completed check mark
                imagePersonalizedStatus.setImageResource(DrawableIds.ic_whistle_check_mark)
                imagePersonalizedStatus.imageTintList = null
                // Subscribed users get the regular synced text, others the lapsed text.
                textPersonalizedDesc.text = if(UserManager.getInstance().subscription.isSubscribed)
                    AppResources.getString(StringResourceIds.home_tab_personalized_desc)
                else AppResources.getString(StringResourceIds.home_tab_personalized_desc_lapsed)
                AppResources.getString(StringResourceIds.workouts_myElvoMex_syncStatus_synced)
            } else if(!isLatestSynced) {
                imagePersonalizedStatus.setImageResource(DrawableIds.ic_whistle_red_dot)
                imagePersonalizedStatus.imageTintList = null
                // Subscribed users get the sync failure text, others the lapsed text.
                textPersonalizedDesc.text = if(UserManager.getInstance().subscription.isSubscribed)
                    AppResources.getString(StringResourceIds.home_tab_personalized_desc_syncFail)
                else AppResources.getString(StringResourceIds.home_tab_personalized_desc_lapsed)
                AppResources.getString(StringResourceIds.workouts_myElvoMex_syncStatus_notSynced)
            } else {
                // else is unreachable
                // Show whistle icon with green tint
                imagePersonalizedStatus.setImageResource(DrawableIds.ic_whistle)
                imagePersonalizedStatus.imageTintList =
                    ColorStateList.valueOf(AppResources.getColor(ColorIds.chartreuse500))
                AppResources.getString(StringResourceIds.empty_string)
            }
        }

        /**
         * Binds the personalized section for the given progress.
         *
         * Shows the firmware update layout, the empty state, the ongoing progress
         * or the horizontal list of recommended workouts with its sync status.
         *
         * @param recommendWorkouts The recommended workouts to display
         * @param syncUiStateMap Map of ids to their ui sync state for the sync indicator.
         */
        fun bind(recommendWorkouts: CalvoZoPersonalizedWorkouts, progress: Double, syncUiStateMap : HashMap<String, Int>) {
            // The goggles text is hidden on every bind, whatever branch follows.
            homeOnYourGoggles.visibility = View.GONE

            // The firmware check takes precedence over every progress state. While the device
            // firmware is older than 3.2.0, only the update layout is shown, whatever the progress
            // or workouts are.
            if(!VersionChecker.isDeviceFirmwareAtLeast("3.2.0")) {
                layoutUpdate.root.visibility = View.VISIBLE
                layoutEmptyState.root.visibility = View.GONE
                layoutOnGoing.root.visibility = View.GONE
                groupPersonalizedWorkouts.visibility = View.GONE
                layoutUpdate.primaryButton.setOnClickListener { listener.onRetry() }
            } else if(progress >= 1000) {
                layoutUpdate.root.visibility = View.GONE
                layoutEmptyState.root.visibility = View.VISIBLE
                layoutOnGoing.root.visibility = View.GONE
                groupPersonalizedWorkouts.visibility = View.GONE
            } else if(progress > 0) {
                layoutUpdate.root.visibility = View.GONE
                layoutEmptyState.root.visibility = View.GONE
                layoutOnGoing.root.visibility = View.VISIBLE
                groupPersonalizedWorkouts.visibility = View.GONE

                // Rounds the progress up to a whole number, so any positive value shows at least
                // 1. For example, 250.4 gives 251, and 999.2 gives 1000.
                val finalProgress = ceil(progress / 100 * 100).toInt()
                val title = if(UserManager.getInstance().currentUser.measurementSystem.isMetric)
                    AppResources.getFormattedString(StringResourceIds.home_tab_personalizedOnGoing_title_meter, finalProgress)
                else AppResources.getFormattedString(StringResourceIds.home_tab_personalizedOnGoing_title_yard, finalProgress)
                layoutOnGoing.titleText.text = title
                layoutOnGoing.progressBar.isEnabled = false
                // The bar is filled with what remains, not with what is done. It is disabled so it
                // only displays. For example, finalProgress 251 sets the bar to 749. Because this
                // branch only runs for progress in (0, 1000), the bar value stays between 0 and
                // 999.
                layoutOnGoing.progressBar.setProgress(1000 - finalProgress)
            } else {
                layoutUpdate.root.visibility = View.GONE
                layoutEmptyState.root.visibility = View.GONE
                layoutOnGoing.root.visibility = View.GONE
                groupPersonalizedWorkouts.visibility = View.VISIBLE

                /**
                 * Set text
                 */
                textPersonalizedDesc.text = if(UserManager.getInstance().subscription.isSubscribed)
                    AppResources.getString(StringResourceIds.home_tab_personalized_desc)
                else AppResources.getString(StringResourceIds.home_tab_personalized_desc_lapsed)
                /**
                 * Set the timestamp when the current workouts were created
                 */
                textPersonalizedCreatedAt.text = recommendWorkouts.lastUpdateString

                // A new adapter and layout manager are installed on every bind that reaches this
                // branch.
                recyclerPersonalized.apply {
                    // Set adapter with the listener for item interactions
                    adapter = PersonalizedWorkoutsAdapter(
                        recommendWorkouts.workouts,
                        listener,
                        )
                    // Configure layout manager for horizontal scrolling
                    layoutManager = LinearLayoutManager(
                        itemView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }

                /**
                 * Sync UI state
                 *
                 * @see updateSyncUiState
                 */
                var isSyncing = false
                // isSyncing starts false and isLatestSynced starts true. One syncing entry turns
                // the first on, and one non-synced entry turns the second off.
                var isLatestSynced = true // Start as true to detect when we get false
                val currentPlanId = UserPreferences.getInstance().getActivePlanDetails().planId

                // Go through each planId
                for (item in syncUiStateMap.entries) {
                    // Check syncing status
                    if (item.key != currentPlanId) {
                        // An entry counts as syncing when its value is 2 or 4, and as synced when
                        // its value is 1 or 3. Any other value clears isLatestSynced without
                        // setting isSyncing. Entries keyed by the current plan id are skipped. An
                        // empty map leaves isSyncing false and isLatestSynced true, so the synced
                        // state is shown.
                        isSyncing = isSyncing || item.value == 2
                            || item.value == 4

                        // Check latest synced status
                        isLatestSynced = isLatestSynced && (item.value == 3
                                || item.value == 1)
                    }
                }

                // Update UI
                bindSyncStatus(isSyncing, isLatestSynced)
            }

            // The info icon listener is attached on every bind, in every state branch.
            imagePersonalizedInfo.setOnClickListener { onInfoClick(this) }
        }
        private fun onInfoClick(holder: PersonalizedViewHolder){
            holder.onRetry()
        }

        /**
         * Notifies the listener that the personalized info icon was clicked.
         */
        private fun onRetry() {
            listener.onPersonalizedClick()
        }
    }

    /**
     * ViewHolder for the workout collection carousel.
     *
     * Displays a horizontally scrolling list of workouts.
     *
     * @param dalleRenBinding view binding for the collection cell
     * @param workoutListListener callback for workout item interactions
     * @param collectionAnalyticsListener callback for collection analytics impressions
     * @param dalleRenListener callback passed to the workout list adapter
     */
    open class DalleRenViewHolder(
        dalleRenBinding: WorkoutSysaRoBinding,
        private val workoutListListener: WorkoutListAdapter.WorkoutListListener,
        private val collectionAnalyticsListener: CollectionAnalyticsListener,
        private val dalleRenListener: WorkoutListAdapter.CollectionClickListener
    ) : RecyclerView.ViewHolder(dalleRenBinding.root) {
        /** RecyclerView for the horizontally scrolling workout list */
        private val recycler: RecyclerView = dalleRenBinding.recyclerWorkoutSysaRo
        /** TextView for the collection title */
        private val title: TextView = dalleRenBinding.textWorkoutSysaRoTitle
        /** TextView for the "See All" navigation */
        private val seeAll: TextView = dalleRenBinding.textWorkoutSysaRoSeeAll
        /** TextView for the collection description */
        private val description: TextView = dalleRenBinding.textWorkoutSysaRoDescription
        /** Adapter managing the workout items in this collection */
        private var workoutListAdapter: WorkoutListAdapter? = null
        /**
         * Set when the collection holds more than five workouts. The impression logic skips the
         * last position while this is true.
         */
        private var hasMoreWorkouts: Boolean = false
        /** Tracks the last reported visible position to avoid duplicate scroll events */
        private var scrollPosition = -1
        /** Layout manager that tracks the visible item range for impression math. */
        private var layoutManager: LinearLayoutManager? = null
        /** Collection tag report impressions */
        private var collectionTag: String = ""

        /**
         * Hides the collection item view if collection list is empty.
         */
        fun hide() {
            itemView.visibility = View.GONE
        }

        /**
         * Reports the last visible workout for analytics tracking.
         */
        fun reportVisibleWorkout() {
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: -1
            if (hasMoreWorkouts) {
                // When the collection has more workouts than the preview, its last position is
                // never reported. For example, with 7 items, position 6 returns early and position
                // 5 is reported. Without an adapter the bound becomes -2, so nothing is reported.
                if (lastVisible == -1 || lastVisible >= (workoutListAdapter?.itemCount ?: -1) - 1) {
                    return
                }
            } else {
                if (lastVisible == -1) return
            }

            workoutListAdapter?.getWorkoutIdAt(lastVisible)?.let { workoutId ->
                collectionAnalyticsListener.trackCollectionItem(lastVisible, collectionTag, workoutId, false)
            }
        }

        /**
         * Binds data to the collection view.
         *
         * Sets up the tile title, description, and initializes or updates the
         * workout list adapter. Uses two empty placeholder workouts when data is empty.
         *
         * @param dalleRen the collection data to display
         * @param workoutSyncUiStateMap Map of workouts to their ui sync state for day sync indicator display.
         */
        fun bind(dalleRen: CollectionConfig,
            workoutSyncUiStateMap: HashMap<String, Int>,
            cardWidth: Int, cardBackgroundColor: Int = ColorIds.elevation9) {
            itemView.visibility = View.VISIBLE
            collectionTag = dalleRen.shortname
            title.text = dalleRen.displayNameEn
            description.visibility = if (dalleRen.displayDescriptionEn.isNotEmpty()) {
                description.text = dalleRen.displayDescriptionEn
                View.VISIBLE
            } else View.GONE
            // The adapter, layout manager and scroll listener are created once per holder. Later
            // binds, including a recycled holder showing another collection, only swap data into
            // the existing adapter, so only one listener is ever attached.
            if (workoutListAdapter == null) {
                // Use 2 empty items as placeholders until actual data is loaded
                val placeholderWorkouts: MutableList<WorkoutDetails> = dalleRen.workoutList.toMutableList()
                // An empty workout list becomes two blank placeholder workouts, so the carousel
                // keeps its height while data loads.
                val workouts = placeholderWorkouts.ifEmpty {
                    mutableListOf(WorkoutDetails(), WorkoutDetails()) // Create 2 empty items
                }
                workoutListAdapter = WorkoutListAdapter(
                    workoutListListener,
                    workouts,
                    cardWidth,
                    false,
                    workoutFromCollection = dalleRen.shortname,
                    collectionClickListener = dalleRenListener,
                    collectionConfig = dalleRen,
                    cardColorRes = cardBackgroundColor
                )
                // A copy of the sync map is handed to the list adapter, so this holder's view of
                // the states is fixed at bind time.
                workoutListAdapter?.updateSyncStates(HashMap(workoutSyncUiStateMap))
                layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
                recycler.run {
                    layoutManager = this@DalleRenViewHolder.layoutManager
                    // The row height does not depend on the adapter's contents, so the carousel
                    // skips relayout on data changes.
                    setHasFixedSize(true)
                    adapter = workoutListAdapter
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                                // Only horizontal movement counts, so vertical scrolling of the
                                // outer list reports nothing.
                                if (dx != 0) {
                                    val lastVisible = this@DalleRenViewHolder.layoutManager
                                        ?.findLastVisibleItemPosition() ?: -1
                                    val hasMoreItems = if (hasMoreWorkouts) {
                                        lastVisible < (workoutListAdapter?.itemCount ?: -1) - 1
                                    } else false
                                    // scrollPosition keeps the same item from being reported twice
                                    // in a row. It is reset to -1 when nothing is visible, so that
                                    // item can be reported again later. Scroll impressions are
                                    // only sent when the collection has more workouts than the
                                    // preview.
                                    if (lastVisible != -1 && lastVisible != scrollPosition && hasMoreItems) {
                                        workoutListAdapter?.getWorkoutIdAt(lastVisible)?.let { workoutId ->
                                            scrollPosition = lastVisible
                                            collectionAnalyticsListener.trackCollectionItem(lastVisible, collectionTag, workoutId, false)
                                        }
                                    }
                                    else if(lastVisible == -1){
                                        scrollPosition = lastVisible
                                    }
                                }
                        }
                    })
                }
            } else {
                workoutListAdapter?.updateSyncStates(HashMap(workoutSyncUiStateMap))
                // Sync states are set before the list is swapped, so the new items bind with
                // current states.
                workoutListAdapter?.updateWorkoutList(dalleRen.workoutList.toMutableList())
                workoutListAdapter?.setCollectionConfig(dalleRen)
            }
            dalleRen.let {
                // Five or fewer workouts hide See All. Six or more show it and set
                // hasMoreWorkouts, which both impression paths read.
                hasMoreWorkouts = false
                seeAll.visibility = if (it.workoutList.size <= 5) View.GONE else {
                    hasMoreWorkouts = true
                    View.VISIBLE
                }
            }
        }

        /**
         * The adapter attaches the See All click handler through this.
         */
        fun getSeeAllView(): TextView = seeAll

        fun getAnalyticListener(): CollectionAnalyticsListener = collectionAnalyticsListener
    }

    /**
     * ViewHolder for the plans collection carousel.
     *
     * Displays a horizontally scrolling list of plans.
     *
     * @param sysaRoBinding view binding for the collection cell
     * @param planListListener callback for plan item interactions
     * @param analyticListener callback for collection analytics impressions
     */
    open class SysaRoViewHolder(
        sysaRoBinding: WorkoutSysaRoBinding,
        private val planListListener: PlanListAdapter.PlanListListener,
        private val analyticListener: CollectionAnalyticsListener
    ) : RecyclerView.ViewHolder(sysaRoBinding.root) {
        private val recycler: RecyclerView = sysaRoBinding.recyclerWorkoutSysaRo
        private val title: TextView = sysaRoBinding.textWorkoutSysaRoTitle
        private val seeAll: TextView = sysaRoBinding.textWorkoutSysaRoSeeAll
        private val description: TextView = sysaRoBinding.textWorkoutSysaRoDescription
        /** Tracks the last scroll position to avoid duplicate tracking events */
        private var scrollPosition = -1
        /** LinearLayoutManager for the horizontal plan list */
        private var layoutManager: LinearLayoutManager? = null
        /** A value of true indicates that the plan carousel contains additional items beyond the default preview set.*/
        private var hasMorePlans: Boolean = false
        /** Collection tag report impressions */
        private var planTag = ""
        /** Adapter managing the plan items in this collection */
        private var planListAdapter: PlanListAdapter? = null

        /**
         * Hides the plan item view when collection list is empty.
         */
        fun hide() {
            itemView.visibility = View.GONE
        }

        /**
         * Reports the last visible plan for analytics tracking.
         */
        fun reportVisiblePlan() {
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: -1

            if (hasMorePlans) {
                // Same rule as for workouts. With more plans than the preview, the last position
                // is never reported, and without an adapter nothing is reported.
                if (lastVisible == -1 || lastVisible >= (planListAdapter?.itemCount ?: -1) - 1) {
                    return
                }
            } else {
                if (lastVisible == -1) return
            }

            planListAdapter?.getPlanId(lastVisible)?.let { planId ->
                analyticListener.trackCollectionItem(lastVisible, planTag, planId, true)
            }
        }

        /**
         * Binds data to the plan collection view.
         *
         * Sets up the tile title, description, and initializes or updates the
         * plan list adapter. Uses two empty placeholder plans when data is empty.
         *
         * @param sysaRo the collection data to display
         */
        fun bind(sysaRo: CollectionConfig) {
            itemView.visibility = View.VISIBLE
            planTag = sysaRo.shortname
            title.text = sysaRo.displayNameEn
            description.visibility = if (sysaRo.displayDescriptionEn.isNotEmpty()) {
                description.text = sysaRo.displayDescriptionEn
                View.VISIBLE
            } else View.GONE

            if(planListAdapter == null){
                // Use 2 empty items as placeholders until actual data is loaded
                val placeholderPlan: MutableList<PlanDetails> = sysaRo.planList.toMutableList()
                // An empty plan list becomes two blank placeholder plans until data arrives.
                val plans = placeholderPlan.ifEmpty {
                    mutableListOf(PlanDetails(), PlanDetails()) // Create 2 empty items
                }
                planListAdapter = PlanListAdapter(
                    planListListener,
                    plans,
                    showAllPlans = false,
                    planFromCollection = sysaRo.shortname,
                    collectionConfig = sysaRo
                )
                layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
                recycler.run {
                    layoutManager = this@SysaRoViewHolder.layoutManager
                    setHasFixedSize(true)
                    adapter = planListAdapter
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                                if (dx != 0) {
                                    val lastVisible = this@SysaRoViewHolder.layoutManager
                                        ?.findLastVisibleItemPosition() ?: -1
                                    val hasMoreItems = if (hasMorePlans) {
                                        lastVisible < (planListAdapter?.itemCount ?: -1) - 1
                                    } else false
                                    // scrollPosition suppresses repeat reports of the same plan
                                    // and is reset when nothing is visible. Only collections with
                                    // more than five plans report on scroll.
                                    if (lastVisible != -1 && lastVisible != scrollPosition && hasMoreItems) {
                                        planListAdapter?.getPlanId(lastVisible)?.let { planId ->
                                           scrollPosition = lastVisible
                                            analyticListener.trackCollectionItem(lastVisible, planTag, planId, true)
                                        }
                                    } else if(lastVisible == -1){
                                        scrollPosition = lastVisible
                                    }
                                }
                        }
                    })
                }
            } else {
                planListAdapter?.updatePlans(sysaRo.planList.toMutableList())
                planListAdapter?.setCollectionConfig(sysaRo)
            }
            sysaRo.let {
                // Five or fewer plans hide See All. Six or more show it and set hasMorePlans.
                hasMorePlans = false
                seeAll.visibility = if (it.planList.size <= 5) View.GONE else {
                    hasMorePlans = true
                    View.VISIBLE
                }
            }
        }

        fun getAnalyticListener(): CollectionAnalyticsListener = analyticListener

        /**
         * The adapter attaches the See All click handler through this.
         */
        fun getSeeAllView(): TextView = seeAll
    }

    /**
     * ViewHolder for the subscription live tile promotional banner.
     *
     * @param workoutSubsIxriLinBinding The view binding for Workout Live Tile
     * @param listener Callback interface to trigger for Subscription Promo Video
     */
    class IxriLinViewHolder(
        workoutSubsIxriLinBinding: WorkoutIxrilinBinding,
        private val listener: WorkoutsListener,
        private val playerController: PlayerController = PlayerController()
    ) : RecyclerView.ViewHolder(workoutSubsIxriLinBinding.root), InteractionHost by playerController {
        /** Configuration data for this subscription tile. Not initialized until bound. */
        private lateinit var remoteConfig: BaseIxriLinConfig
        /** Tracks the current audio enabled/disabled state */
        private var audioEnabled = false
        /**Playback Controller for single instance*/
        /**Check for subscription trial periods is Available*/
        private val trialAvailable = UserPreferences.getInstance()
            .getBoolean("isSubscriptionTrialAvailable", false)
        /** Context of the view */
        private val context: Context = itemView.context
        /** Root constraint layout for the banner */
        private val rootLayout: ConstraintLayout = workoutSubsIxriLinBinding.layoutWorkoutStepTile.root
        /** VideoView as Subscription Workouts Promo Media View */
        private val video: StyledPlayerView = workoutSubsIxriLinBinding.layoutWorkoutStepTile.videoWorkoutStepTile
        /** ImageView as Subscription Workouts Promo Media View */
        private val image: ImageView = workoutSubsIxriLinBinding.layoutWorkoutStepTile.imgWorkoutStepTile
        /** ImageButton for speaker mute/unmute toggle */
        private val audioImage: ImageView = workoutSubsIxriLinBinding.layoutWorkoutStepTile.imgWorkoutStepTileAudio
        /** TextView for the banner title */
        private val title: TextView = workoutSubsIxriLinBinding.layoutWorkoutStepTile.textWorkoutStepTileTitle
        /** TextView for the banner subtitle */
        private val subtitle: TextView = workoutSubsIxriLinBinding.layoutWorkoutStepTile.textWorkoutStepTileSubtitle
        /** Button for the tile's call to action */
        private val tryButton: FormButtonPrimary = workoutSubsIxriLinBinding.layoutWorkoutStepTile.btnWorkoutStepTileTry

        /**
         * Click listener for audio toggle button.
         */
        private fun onAudioClick(holder: IxriLinViewHolder, v: View?) {
            holder.toggleAudio()
        }

        /**
         * Click listener for try/CTA button.
         */
        private fun onTryClick(holder: IxriLinViewHolder, v: View?) {
            holder.onTryClicked()
        }

        /**
         * Initializes the banner view holder click listeners.
         */
        init {
            // The listeners are attached once at creation. They act on whichever config was bound
            // most recently.
            audioImage.setOnClickListener { v: View? -> onAudioClick(this, v) }
            tryButton.setOnClickListener { v: View? -> onTryClick(this, v) }
        }

        /**
         * Loads media content (image or video) for the banner.
         *
         * Shows the image or the video view based on the media type and hides
         * the video when there is no media url. Video playback starts
         * automatically if the user is subscribed.
         *
         * @param media The media config for this configuration
         * @param subscribed true if user has active subscription
         */
        private fun bindMedia(media: MediaConfig?, subscribed: Boolean) {
            // Null media or null data fall back to an empty MediaConfigData. An empty url hides
            // the video view and leaves the image view as it was.
            val mediaData = media?.getData(trialAvailable) ?: MediaConfigData()
            val mediaUrl : String = mediaData.url
            if(mediaUrl.isNotEmpty()) {
                val mediaType : String = mediaData.type
                if (mediaType == "image") {
                    image.visibility = View.VISIBLE
                    video.visibility = View.GONE
                    audioImage.visibility = View.GONE


                    GlideUtils.getGlide(context).load(mediaUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                image.animate().alpha(1.0f)
                                // Returning false lets Glide place the drawable into the image
                                // view itself. The listener only adds the fade to full alpha.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves failure handling to Glide's normal error
                                // path.
                                return false
                            }
                        }).into(image)
                } else if (mediaType == "video") {
                    video.visibility = View.VISIBLE
                    image.visibility = View.GONE

                    setLocalSource(context, mediaUrl, video, audioImage, 0.15f)
                    // The video source is set up for everyone, but playback only starts here for
                    // subscribers.
                    if (subscribed) {
                        startPlayback()
                    }
                }
            } else {
                video.visibility = View.GONE
            }
        }

        /**
         * Checks if configuration has been loaded.
         *
         * @return true if config is available, false otherwise
         */
        private fun hasRemoteConfig(): Boolean {
            // Config is set only by bind. Using the tile before that reports
            // onIxriLinNotSubscribed and does nothing else.
            if (!::remoteConfig.isInitialized) {
                listener.onIxriLinNotSubscribed()
                return false
            }
            return true
        }

        /**
         * Toggles the audio enabled/disabled state and updates the UI.
         */
        private fun toggleAudio() {
            if (hasRemoteConfig()) {
                audioEnabled = !audioEnabled
                audioImage.setImageResource(if (audioEnabled) DrawableIds.ic_speaker_on_bkg else DrawableIds.ic_speaker_off_bkg)
                setAudioEnabled(audioEnabled)
            }
        }


        /**
         * Handles click on the "Try" button.
         *
         * - Navigates to the tile's link (web url or in-app link)
         * - Tracks CTA button click analytics
         */
        private fun onTryClicked() {
            if (hasRemoteConfig()) {
                // A missing link becomes an empty string. Unless isWebUrl accepts it, it is passed
                // with an empty link id to onIxriLinCtaClick.
                val uri = remoteConfig.primaryCta?.link?.getText(trialAvailable) ?:""
                if(TextConfigHelper.isWebUrl(uri)) {
                    listener.openUriWithCallback(Uri.parse(uri), null)
                } else {
                    listener.onIxriLinCtaClick(uri, (remoteConfig.primaryCta?.link?.linkId) ?: "")
                }
                AnalyticsTracker.trackWorkoutCta(remoteConfig.primaryCta?.text?.getText(trialAvailable),
                    "workout_landing_page")
            }
        }

        /**
         * Sets playback visibility (pause or play video).
         */
        fun setPlaybackVisible(isSubscribed: Boolean) {
            // Nothing happens unless the video view is visible and a player has been set up, for
            // example for image tiles.
            if(video.visibility == View.VISIBLE && player != null){
                if(isSubscribed) resumePlayback()
                else pausePlayback()
            }
        }

        /**
         * Forwards a lifecycle event to the video player once the config is bound.
         */
        fun onLifecycleChanged(lifecycleEvent : Lifecycle.Event) {
            // Lifecycle events are forwarded to the player only after a config has been bound.
            if(hasRemoteConfig()) video.onLifecycleEvent(lifecycleEvent)
        }

        /**
         * The controller's onLifecycleEvent is an extension that can only be called inside the
         * controller's scope, so it is reached through with(playerController). Inside that block
         * "this" is the controller, so the player view is captured beforehand in playerView.
         */
        override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
            val playerView = this
            with(playerController) { playerView.onLifecycleEvent(lifecycleEvent) }
        }
        fun pausePlayback() { playerController.pausePlayback() }
        /**
         * Null until a video source has been set up for this tile.
         */
        override val player: SimpleExoPlayer? get() = playerController.player
        fun resumePlayback() { playerController.resumePlayback()}
        override fun setAudioEnabled(enabled: Boolean) { playerController.setAudioEnabled(enabled) }
        override fun playLocalVideo(videoView: StyledPlayerView?, mediaUrl: String, subscribed: Boolean) {
            playerController.playLocalVideo(videoView, mediaUrl, subscribed)
        }
        fun startPlayback() { playerController.startPlayback() }
        override fun setLocalSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, audioVolume: Float) {
            playerController.setLocalSource(context, upstreamVideoUrl, playerView, audioButton, audioVolume)
        }

        /**
         * Binds subscription tile data to the view holder.
         *
         * If subscriber, initializes and plays the video.
         *
         * @param remoteConfig Config data
         * @param subscribed true if user has active subscription
         */
        fun bind(remoteConfig : BaseIxriLinConfig, subscribed : Boolean) {
            this.remoteConfig = remoteConfig
            // The title is empty when the config has no title text.
            title.text = remoteConfig.title?.text?.getText(trialAvailable)
            TextConfigHelper.setTextOrHide(trialAvailable, remoteConfig.subTitle?.text, subtitle)
            tryButton.text = remoteConfig.primaryCta?.text?.getText(trialAvailable)
            bindMedia(remoteConfig.media, subscribed)
            // The try button's vertical bias is applied to a cloned ConstraintSet on every bind,
            // so it overrides the bias from the layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            // Set the vertical bias of the try button
            constraintSet.setVerticalBias(ViewIds.btn_workoutStepTile_try, 0.927f)
            constraintSet.applyTo(rootLayout)
        }
    }

    /**
     * ViewHolder for the loading/progress indicator.
     *
     * Displays a spinner with vertical padding.
     *
     * @param itemView The progress indicator view
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Apply vertical padding for centered appearance
            val padding = AppResources.getDimension(DimenIds.formLayoutHorizontalDoubleMarginV2).toInt()
            itemView.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * ViewHolder for the network error display.
     *
     * Shows an error image and message when data loading fails.
     *
     * @param itemView The error layout view
     */
    class NetworkErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Padding is set from the connection state at creation. Callers use setOfflinePadding
            // to update it afterwards.
            setOfflinePadding(ApiClient.isNetworkAvailable())
        }

        /**
         * Adjusts bottom padding based on offline indicator visibility.
         *
         * When offline, adds extra padding to account for the offline indicator height.
         */
        fun setOfflinePadding(isOnline : Boolean) {
            val bottomPadding = if (isOnline) {
                0
            } else {
                // When offline, the bottom padding equals the offline indicator's height.
                AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt()
            }
            itemView.setPadding(0, 0, 0, bottomPadding)
        }
    }

    /**
     * Interface for forwarding collection-level analytics events to the parent fragment.
     *
     * Passed into [DalleRenViewHolder] and [SysaRoViewHolder]
     * so that scroll-based impression tracking can be centralized in the fragment.
     */
    interface CollectionAnalyticsListener {
        /**
         * Called when a collection item becomes the last visible item.
         *
         * @param position The index of the item
         * @param collection The collection identifier
         * @param isPlan true if this is a plan collection, false if workout collection
         */
        fun trackCollectionItem(position: Int, collection: String, id: String, isPlan: Boolean)
    }
}
