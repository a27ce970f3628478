/*
 * RecyclerView holder base class that tracks a three-way selection state and mirrors it onto the
 * item view's selected flag. Subclasses can override the empty onReset hook.
 */
package app.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {
    private SelectionState selectionState = SelectionState.UNSELECTED;

    public enum SelectionState {
        SELECTED,
        UNSELECTED,
        SHADOWED
    }

    public SelectableViewHolder(View view) {
        super(view);
    }

    public void onReset() {
    }

    public void setBackgroundColor(int color) {
        this.itemView.setBackgroundColor(color);
    }

    public void setSelectionState(SelectionState state) {
        this.selectionState = state;
        // SHADOWED is stored but leaves the view's selected flag as it was.
        if (state == SelectionState.SELECTED) {
            this.itemView.setSelected(true);
        } else if (state == SelectionState.UNSELECTED) {
            this.itemView.setSelected(false);
        }
    }
}
