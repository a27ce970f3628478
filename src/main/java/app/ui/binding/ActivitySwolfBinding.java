/*
 * Gives typed access to a layout whose root is a KmRecyclerView. inflate builds the view and
 * passes it to bind. bind stores the same view as both the root and list, so no child lookup is
 * involved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView;

public final class ActivitySwolfBinding implements ViewBinding
{
    private final KmRecyclerView rootView;

    /**
     * The same object that getRoot() returns.
     */
    public final KmRecyclerView list;

    private ActivitySwolfBinding(
        KmRecyclerView rootView,
        KmRecyclerView list
    ) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public KmRecyclerView getRoot() {
        return rootView;
    }

    public static ActivitySwolfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attachToRoot false makes inflate return the new view rather than the
        // parent, which bind needs. The parent is used only for layout params until the addView
        // below.
        View root = inflater.inflate(LayoutIds.fragment_activity_swolf, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static ActivitySwolfBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        else {
            // Throws ClassCastException if the root of the inflated layout is not a
            // KmRecyclerView.
            KmRecyclerView list = (KmRecyclerView)rootView;
            return new ActivitySwolfBinding((KmRecyclerView)rootView, list);
        }
    }
}
