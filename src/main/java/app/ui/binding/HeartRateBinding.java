/*
 * Binds an already inflated heart-rate view whose ConstraintLayout root holds an input text, a
 * label text and a plain view, each found by ID. Only bind is offered, so callers must supply the
 * root view themselves. bind returns the binding once all three are found and otherwise throws
 * naming the missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HeartRateBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView hrBpmInput;
    public final TextView hrBpmText;
    public final View hrBpmView;

    private HeartRateBinding(
            ConstraintLayout root,
            TextView hrBpmInput,
            TextView hrBpmText,
            View hrBpmView
    ) {
        this.root = root;
        this.hrBpmInput = hrBpmInput;
        this.hrBpmText = hrBpmText;
        this.hrBpmView = hrBpmView;
    }

    public static HeartRateBinding bind(View view) {
        int id = ViewIds.input_hr_bpm;
        TextView hrBpmInput = ViewBindings.findChildViewById(view, id);
        if (hrBpmInput != null) {
            id = ViewIds.text_hr_bpm;
            TextView hrBpmText = ViewBindings.findChildViewById(view, id);
            if (hrBpmText != null) {
                id = ViewIds.view_hr_bpm;
                // Looked up as a plain View, so a view of any type with this ID satisfies the
                // check.
                View hrBpmView = ViewBindings.findChildViewById(view, id);
                if (hrBpmView != null) {
                    return new HeartRateBinding((ConstraintLayout) view, hrBpmInput, hrBpmText, hrBpmView);
                }
            }
        }
        // The message names whichever of the three IDs was checked last, which is the first one
        // that is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
