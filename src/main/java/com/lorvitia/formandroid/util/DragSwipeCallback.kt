/*
 * Forwards drag and swipe gestures from an ItemTouchHelper to an IntPairListener. While a drag is
 * in progress, each onMove step passes its own from and to positions to onItemRemoved. The same
 * steps keep the first source position and the latest target position in two fields. When the
 * gesture ends, clearView passes that whole span to onItemMoved and resets both fields. Swipes
 * pass the adapter position and swipe direction to onItemInserted.
 */
package com.lorvitia.formandroid.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class DragSwipeCallback(open val adapter: IntPairListener) : ItemTouchHelper.Callback() {
    /**
     * Both fields hold RecyclerView.NO_POSITION (-1) between gestures; a value other than that
     * means a drag has started and has not yet been cleared.
     */
    private var dragFromPosition = RecyclerView.NO_POSITION
    private var dragToPosition = RecyclerView.NO_POSITION

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // Remember where the drag started; the last target is where it ends
        if (dragFromPosition == RecyclerView.NO_POSITION) {
            dragFromPosition = fromPosition
        }
        dragToPosition = toPosition
        // Example: dragging row 2 down two rows gives onMove(2,3) and then onMove(3,4), provided
        // the listener moves the rows. The fields end as from=2 and to=4. Returning true tells
        // ItemTouchHelper that the move was accepted.
        adapter.onItemRemoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemInserted(viewHolder.bindingAdapterPosition, direction)
    }

    /**
     * With long-press dragging off, a drag only begins when ItemTouchHelper.startDrag is called
     * for a row.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!recyclerView.isComputingLayout) {
            // clearView also runs after a swipe or a gesture that never moved, and then both
            // arguments are NO_POSITION. The reset is skipped while a layout pass is running, so
            // the fields then keep their values.
            adapter.onItemMoved(dragFromPosition, dragToPosition)
            dragFromPosition = RecyclerView.NO_POSITION
            dragToPosition = RecyclerView.NO_POSITION
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Up and down are drag directions and left and right are swipe directions; the variable
        // holds both.
        val dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        )
        return  dragFlags
    }
}
