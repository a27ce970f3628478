/*
 * Holds typed references to a seek bar and its length label, both found by id under an already
 * inflated ConstraintLayout root. bind looks up the seek bar first and the label second, so when
 * both are missing the error names seekbar_longestInterval. The private constructor runs only when
 * both views were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class LongestIntervalBinding implements ViewBinding {
    @NonNull
    public final TextView lengthText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar seekBar;

    private LongestIntervalBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
            @NonNull TextView lengthText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.lengthText = lengthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LongestIntervalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.seekbar_longestInterval;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.text_longestInterval_length;
            TextView lengthText = ViewBindings.findChildViewById(rootView, id);
            if (lengthText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; getRoot later returns it with
            // that type.
            return new LongestIntervalBinding((ConstraintLayout) rootView, seekBar, lengthText);
        }
        // getResourceName turns the missing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
