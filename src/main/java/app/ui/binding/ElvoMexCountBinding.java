/*
 * Binds the saved-workouts count cell, whose root is itself a single TextView, so there are no
 * child lookups and bind can fail only on a null or non-TextView root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ElvoMexCountBinding implements ViewBinding {
    /** The root text view of this binding. */
    @NonNull
    private final TextView rootText;

    /** The root text view (same as rootText). */
    @NonNull
    public final TextView countText;

    /** The same view as countText, under the name its readers use. */
    public final TextView textElvoMexCount;

    /**
     * All three fields end up as the same TextView, since bind passes its one view as both
     * arguments and textElvoMexCount copies countText.
     */
    private ElvoMexCountBinding(@NonNull TextView rootText,
                                      @NonNull TextView countText) {
        this.rootText = rootText;
        this.countText = countText;
        this.textElvoMexCount = countText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static ElvoMexCountBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cell_saved_workouts_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElvoMexCountBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming the parameter; a non-null root
        // that is not a TextView then fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new ElvoMexCountBinding(textView, textView);
    }
}
