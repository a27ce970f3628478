/*
 * Gives typed access to the profile-setup layout, whose root is a single LinearLayout. Both
 * inflate methods end in bind. bind stores that one view as the root and as content, so getRoot()
 * and content are always the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ActivityProfileSetupBinding implements ViewBinding
{
    private final LinearLayout rootLayout;

    /**
     * Set by bind to the root view itself; it is not a separate child found by ID.
     */
    public final LinearLayout content;

    private ActivityProfileSetupBinding(
        LinearLayout rootLayout,
        LinearLayout content
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ActivityProfileSetupBinding inflate(LayoutInflater inflater)
    {
        // A null parent with false means the new view gets no layout params from a parent and is
        // attached nowhere.
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityProfileSetupBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // False is passed here even when attaching is wanted, so inflate returns the new view and
        // not the parent. The parent still supplies layout params, and attaching is done by hand
        // just below.
        View root = inflater.inflate(LayoutIds.activity_profile_setup, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static ActivityProfileSetupBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        else {
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout content = (LinearLayout)rootView;
            return new ActivityProfileSetupBinding((LinearLayout)rootView, content);
        }
    }
}
