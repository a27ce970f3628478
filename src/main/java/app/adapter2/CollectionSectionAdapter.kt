/*
 * Feeds a RecyclerView with content sections followed by up to two collection cells, and reuses
 * SectionAdapter's holders for video, text and image sections. rebuildTypes fills the base
 * visibleItems list once in init. Sections sorted by index with non-null content come first, then
 * a drill collection cell (type 3) and a workout collection cell (type 4) when their configs
 * qualify. getItemViewType and getItemCount read that list, and onCreateViewHolder builds holders
 * for types 3 and 4 and passes the rest to the base. onBindViewHolder derives the same sorted,
 * filtered section list again to find the section for each position, and card tints and top
 * margins depend on layoutMode.
 */
package app.adapter2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pager.SectionAdapter
import app.resources.ColorIds
import app.resources.DimenIds
import app.ui.binding.DrillCollectionBinding
import app.ui.binding.WorkoutSysaRoBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutDrillsAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.model.genericcontent.DrillCollectionConfig
import com.lorvitia.formandroid.model.genericcontent.Section
import com.lorvitia.formandroid.model.genericcontent.VideoContent
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils

/**
 * Section adapter for the workouts tab that appends a drill collection cell and a workout collection cell
 * after the sorted sections.
 */
class CollectionSectionAdapter(sectionList: List<Section>, private var layoutMode: Int,
                               listener: CollectionListener,
                               private val workoutListListener: WorkoutListAdapter.WorkoutListListener,
                               private val dalleRenListener: WorkoutListAdapter.CollectionClickListener) : SectionAdapter(sectionList, listener) {

    /**
     * Kept in the caller's order; rebuildTypes and onBindViewHolder each sort a copy by index
     * whenever they read it.
     */
    private var initialSections = sectionList
    private val analyticsListener = listener
    /**
     * Card width for drill and workout cards is 78% of the screen width in pixels, truncated. A
     * 1080 px wide screen gives 842 (842.4 truncated). It is read once when the adapter is
     * created.
     */
    private val cardWidth: Int = (0.78 * (AppResources.getResources().displayMetrics.widthPixels)).toInt()
    /**
     * Starts as a default config; the drill cell (type 3) is added only when isDrillCollection is
     * true and drills is non-empty.
     */
    private var drillCollection = DrillCollectionConfig()
    /**
     * Config behind the workout collection cell: CollectionViewHolder binds it, and the see-all
     * click passes it to dalleRenListener.
     */
    private var dalleRen = CollectionConfig()
    /**
     * The same map instance is passed to every CollectionViewHolder bind, so it persists across
     * rebinds and view recycling.
     */
    private var expandedStates = HashMap<String, Int>()

    /**
     * Runs after the property initializers above, so initialSections, drillCollection and
     * dalleRen are already set when rebuildTypes reads them. Moving this block above them
     * would read unset fields.
     */
    init {
        visibleItems.rebuildTypes()
    }

    companion object {
        private val TAG = CollectionSectionAdapter::class.java.simpleName
        const val columnCount: Int = 8
    }

    /**
     * One listener object serves three roles: click listener for drill cards, analytics listener
     * for the workout collection holder, and section listener for the base adapter.
     */
    interface CollectionListener : WorkoutsRecyclerAdapter.CollectionAnalyticsListener, WorkoutDrillsAdapter.OnDrillClickListener, SectionAdapter.SectionListener

    class CollectionViewHolder(
            cellDalleRenBinding: WorkoutSysaRoBinding,
            workoutListListener: WorkoutListAdapter.WorkoutListListener,
            collectionAnalyticsListener: CollectionListener,
            dalleRenListener: WorkoutListAdapter.CollectionClickListener)
        : WorkoutsRecyclerAdapter.DalleRenViewHolder(cellDalleRenBinding, workoutListListener, collectionAnalyticsListener, dalleRenListener) {
        private val container: ConstraintLayout = cellDalleRenBinding.container
        private val titleView: TextView = cellDalleRenBinding.textWorkoutSysaRoHeader

        /**
         * Background colour and a 1 dp top margin are set once when the holder is created; binds
         * do not reset them, though onBindViewHolder also sets a background tint.
         */
        init {
            container.setBackgroundColor(AppResources.getColor(ColorIds.elevation9))
            MarginUtils.setTopMargin(container, DensityUtils.dpToPx(1f).toInt())
        }

        fun setHeaderVisible(visible: Boolean) {
            // Passing true hides the title and false shows it; onBindViewHolder passes whether a
            // drill collection cell (type 3) is in the list.
            titleView.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows a titled horizontal strip of drill cards, built by a nested WorkoutDrillsAdapter that
     * lives as long as this holder.
     */
    class DrillCollectionViewHolder(
            drillCollectionBinding: DrillCollectionBinding,
            private val listener: CollectionListener)
        : RecyclerView.ViewHolder(drillCollectionBinding.root) {
        private val titleView: TextView = drillCollectionBinding.textDrillCollectionTitle
        private val descriptionView: TextView = drillCollectionBinding.textDrillCollectionDescription
        private val recyclerView: RecyclerView = drillCollectionBinding.recyclerDrillCollection

        /**
         * Stays null until the first bind; after that it is kept for the holder's lifetime.
         */
        private var adapter: WorkoutDrillsAdapter? = null
        private var layoutManager: LinearLayoutManager? = null

        fun bind(drillCollection: DrillCollectionConfig, cardWidth: Int) {
            titleView.text = drillCollection.displayNameEn

            // With an empty description the view is hidden and its old text is left as it was, so
            // nothing stale is shown.
            descriptionView.visibility = if (drillCollection.displayDescriptionEn.isNotEmpty()) {
                descriptionView.text = drillCollection.displayDescriptionEn
                View.VISIBLE
            } else View.GONE

            // The first bind builds the inner adapter and a horizontal layout manager; later binds
            // only swap the drill list, so the cardWidth passed then is ignored. toMutableList
            // gives the inner adapter its own copy of the drills.
            if (adapter == null) {
                adapter = WorkoutDrillsAdapter(listener, drillCollection.drills.toMutableList(), cardWidth)
                layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
            } else {
                adapter?.updateDrills(drillCollection.drills.toMutableList())
            }
        }
    }

    /**
     * Returns the stored type code for the position: 1, 2, 3, 4 or 7, as set by rebuildTypes.
     */
    override fun getItemViewType(position: Int): Int {
        return visibleItems[position]
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * Only types 3 and 4 are built here; video, text, image and any other codes go to
     * SectionAdapter's factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val binding = DrillCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DrillCollectionViewHolder(binding, analyticsListener)
            }
            4 -> {
                val binding = WorkoutSysaRoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionViewHolder(binding, workoutListListener, analyticsListener, dalleRenListener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The collection cells come after the sections, so their positions can be past the end of
        // initialSections. getOrNull gives null there instead of throwing.
        val section = initialSections.sortedBy { it.index }.filter { it.content != null }.getOrNull(position)
        when (holder) {
            is VideoViewHolder -> {
                // A section holder at a position with no section is left unbound instead of
                // throwing.
                if (section == null) return
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
                holder.bind(section.content as VideoContent)
                val thumbnailView = holder.thumbnailView
                var dimension = 0
                // Thumbnail top margin by layoutMode: 100 gives the large margin, 101 the medium
                // triple margin and 103 leaves 0. Any other mode gives the large double margin.
                // The margin is set on every bind, so a recycled view gets it afresh.
                when(layoutMode) {
                    100 -> {
                        dimension = AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()
                    }
                    101 -> {
                        dimension = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                    }
                    103 -> {
                    }
                    else -> {
                        dimension = AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin).toInt()
                    }
                }
                MarginUtils.setTopMargin(thumbnailView, dimension)
            }
            is TextViewHolder -> {
                if (section == null) return
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
                holder.bind(section)
            }
            is ImageViewHolder -> {
                if (section == null) return
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
                // The image holder receives the content's string form, not a typed object.
                holder.bind(section.content.toString())
                // Only the first item gets a mode-dependent image margin; other positions leave
                // the margin unchanged.
                if (position == 0) {
                    val dimension: Int
                    when(layoutMode) {
                        100 -> {
                            dimension = AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()
                        }
                        101 -> {
                            dimension = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                        }
                        103 -> {
                            dimension = 0
                        }
                        else -> {
                            dimension = AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin).toInt()
                        }
                    }
                    MarginUtils.setTopMargin(holder.imageView, dimension)
                }
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
            }
            is CollectionViewHolder -> {
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
                holder.setHeaderVisible(visibleItems.contains(3))
                // Binds the workout collection with the shared expandedStates map, the computed
                // card width and elevation24 as a colour id.
                holder.bind(dalleRen, expandedStates, cardWidth, ColorIds.elevation24)
                // See-all reports the adapter's current dalleRen, not the value it had at
                // bind time.
                holder.getSeeAllView().setOnClickListener { onCollectionClick(it) }
            }
            is DrillCollectionViewHolder -> {
                holder.itemView.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(cardElevation()))
                // Rebinding reuses the holder's inner drill adapter, so only the drill list is
                // refreshed.
                holder.bind(drillCollection, cardWidth)
            }
        }
    }

    // View types: 1 video, 2 text, 3 drill collection, 4 workout collection, 7 image (any type
    // not handled here gets the base adapter's image holder)
    fun MutableList<Int>.rebuildTypes() {
        // Clearing first means each call replaces the types instead of appending to them. Sections
        // with null content get no entry. Among the rest, video is checked before text, and
        // anything that is neither becomes 7.
        clear()
        // sortedBy returns a sorted copy, so initialSections keeps its original order.
        initialSections.sortedBy { it.index }.forEach {
            if (it.content != null) {
                when {
                    it.isVideoContentType -> add(1)
                    it.isTextContentType -> add(2)
                    else -> add(7)
                }
            }
        }
        // Collection cells always follow every section cell, which lets onBindViewHolder index
        // sections by position directly.
        addCollectionTypes(this)
    }

    private fun addCollectionTypes(types: MutableList<Int>) {
        // When both configs qualify, the drill cell comes before the workout cell, so the list
        // ends with 3 then 4.
        if (drillCollection.isDrillCollection && drillCollection.drills.isNotEmpty()) {
            types.add(3)
        }
        // The workout cell needs both the isDalleRen flag and a non-empty shortname.
        if (dalleRen.isDalleRen && dalleRen.shortname.isNotEmpty()) {
            types.add(4)
        }
    }

    /**
     * Layout mode 103 uses the elevation0 colour for card tints; every other mode uses elevation9.
     */
    private fun cardElevation(): Int = if (layoutMode == 103) ColorIds.elevation0 else ColorIds.elevation9

    private fun onCollectionClick(v: View) {
        dalleRenListener.onCollectionClicked(dalleRen)
    }
}
