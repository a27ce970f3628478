/*
 * Gives typed access to a layout whose root is a RecyclerView. inflate builds the view and passes
 * it to bind. bind stores the same view as both the root and list, so no child lookup takes place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class SavedPlanRemainingWeeksBinding implements ViewBinding
{
    private final RecyclerView rootView;

    /**
     * The same object that getRoot() returns.
     */
    public final RecyclerView list;

    private SavedPlanRemainingWeeksBinding(
        RecyclerView rootView,
        RecyclerView list
    ) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static SavedPlanRemainingWeeksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // False makes inflate return the new RecyclerView rather than the parent. The parent only
        // provides layout params until the addView that follows.
        View root = inflater.inflate(LayoutIds.fragment_saved_plan_remaining_weeks, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static SavedPlanRemainingWeeksBinding bind(View rootView) {
        // An explicit null check, because this bind does no lookup that would otherwise reject a
        // missing view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        else {
            // Throws ClassCastException if the layout root is not a RecyclerView.
            RecyclerView list = (RecyclerView)rootView;
            return new SavedPlanRemainingWeeksBinding((RecyclerView)rootView, list);
        }
    }
}
