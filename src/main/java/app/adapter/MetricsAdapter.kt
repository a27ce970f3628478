/*
 * Shows swim metrics in a list that the user can reorder by dragging. Touching a row's reorder
 * handle sets reorderMode, shows that row's divider and passes the holder to the listener. As the
 * drag moves, onItemRemoved swaps entries step by step and animates the move. When the drag ends,
 * onItemMoved redraws all rows, reports an order change if the positions differ, and clears
 * reorderMode 200 ms later. reorderMode is the shared flag that stops a second touch from starting
 * another drag while one is active.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ui.UiHandler
import app.ui.binding.GogglesDashboardMetricsCellBinding
import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.RecyclerViewHolderListener
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog
import java.util.Collections

class MetricsAdapter(private val listener: Listener, private val metricsItemList: MutableList<SwimMetricsCatalog.GogglesMetricsItem>) : RecyclerView.Adapter<ViewHolder>(), IntPairListener {

    interface Listener : RecyclerViewHolderListener {
        fun onOrderChanged()
        fun onOptionsRequested(position: Int)
    }

    class MetricViewHolder(binding: GogglesDashboardMetricsCellBinding) : ViewHolder(binding.root) {

        val reorderHandle = binding.imageDashboardListReorder
        private val nameView = binding.textDashboardListName
        val optionsButton = binding.imageDashboardListOptions
        val divider = binding.dividerDashboardListTop

        fun bind(metricName: String, position: Int) {

            nameView.text = metricName

            divider.visibility = if (position == 0) View.VISIBLE else View.GONE

        }
    }

    /**
     * This is true from the first handle touch until 200 ms after onItemMoved runs; while it is
     * true, further handle touches do nothing.
     */
    var reorderMode = false
    private val handler = UiHandler()

    override fun getItemCount() : Int {

        return metricsItemList.size
    }

    /**
     * This is called when a drag ends. The list has already been reordered by onItemRemoved, so
     * this method only refreshes the rows and reports the result.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {

        // After items are moved, we wait for at least the duration of the notifyDataSetChanged
        // animation before leaving the "move" mode.
        handler.postDelayed(Runnable {

            // Leave reorder mode so the next touch can start a new drag.
            reorderMode = false

        }, 200)

        // The metrics updated so make the changes in the adapter.
        this.notifyDataSetChanged()

        // Equal positions mean the row was dropped where it started, so no order change is
        // reported.
        if (fromPosition != toPosition) {

            listener.onOrderChanged()
        }
    }

    override fun onItemInserted(fromPosition: Int, toPosition: Int) {

    }

    override fun onItemRemoved(fromPosition: Int, toPosition: Int) {

        // Adjacent swaps move one entry and shift the ones in between. For example, moving from 1
        // to 4 swaps (1,2), (2,3) and (3,4), and the old rows 2 to 4 each move up by one. Moving
        // from 4 to 1 swaps (4,3), (3,2) and (2,1). If both positions are equal, neither loop
        // runs.
        if (fromPosition < toPosition) {
            for (i in fromPosition..toPosition-1) {
                Collections.swap(metricsItemList, i, i + 1)
            }
        } else {
            // Note that the position is inclusive in the other direction:
            for (i in fromPosition downTo toPosition+1) {
                Collections.swap(metricsItemList, i, i - 1)
            }
        }

        // Only the moved row is reported here, so the change animates without rebinding every row.
        this.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = GogglesDashboardMetricsCellBinding.inflate(inflater, parent, false)

        return MetricViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (holder !is MetricViewHolder) {

            return
        }


        val metricHolder = holder

        // The divider's first setting depends on the row: only row 0 shows it.
        metricHolder.bind(metricsItemList[position].title, position)

        // Only render the reorder handle if there are multiple metrics.
        metricHolder.reorderHandle.visibility = if (metricsItemList.size > 1) View.VISIBLE else View.GONE

        // Returning false leaves the touch event unconsumed, so other touch handling on the view
        // still receives it.
        metricHolder.reorderHandle.setOnTouchListener({_, _ ->

            if (!reorderMode) {

                reorderMode = true

                // The touched row's divider is shown while it is being dragged, whatever its
                // position.
                metricHolder.divider.visibility = View.VISIBLE

                listener.onViewHolderRecycled(metricHolder)
            }

            false

        })

        // The position reported is the one captured when this row was last bound.
        metricHolder.optionsButton.setOnClickListener {

            listener.onOptionsRequested(position)
        }

    }


}
