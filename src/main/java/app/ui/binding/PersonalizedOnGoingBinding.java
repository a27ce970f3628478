/*
 * Binds a personalized on-going layout: a ConstraintLayout root holding a SeekBar plus title and
 * description texts, exposed as typed fields. There is no inflate method, so callers pass bind a
 * view inflated elsewhere. bind checks the progress, description and title ids in that order and
 * either returns a binding with all three or throws a NullPointerException naming the first id
 * that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the personalized on-going layout. The instance of
 * PersonalizedOnGoingBinding class contains a property for each view that has an id in the layout.
 */
public final class PersonalizedOnGoingBinding implements ViewBinding {
    /**
     * Root of the bound layout; the three public fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.progress_personalizedOnGoing'
     */
    @NonNull
    public final SeekBar progressBar;

    /**
     * 'R.id.text_personalizedOnGoing_desc'
     */
    @NonNull
    public final TextView descText;

    /**
     * 'R.id.text_personalizedOnGoing_title'
     */
    @NonNull
    public final TextView titleText;

    private PersonalizedOnGoingBinding(@NonNull ConstraintLayout rootView,
            @NonNull SeekBar progressBar, @NonNull TextView descText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalizedOnGoingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A break skips the return and jumps to the throw, with id left on the failed lookup; if
        // only the title is missing, the message names text_personalizedOnGoing_title.
        missingId: {
            id = app.resources.ViewIds.progress_personalizedOnGoing;
            // Declared as a SeekBar, so the view under this id must be a SeekBar or a subclass; a
            // plain ProgressBar would fail the cast on assignment.
            SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_personalizedOnGoing_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_personalizedOnGoing_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new PersonalizedOnGoingBinding((ConstraintLayout) rootView, progressBar,
                    descText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
