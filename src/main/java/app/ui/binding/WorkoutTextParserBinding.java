/*
 * Binds the workout text parser screen: a ConstraintLayout root holding a FormEditText for a
 * description, a description label and a description count text. inflate builds it from
 * LayoutIds.fragment_workout_text_parser and passes the root to bind. bind finds the three
 * children in order and throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.FormEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutTextParserBinding implements ViewBinding {
    /** The root layout of this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** Form edit text for the description. */
    @NonNull
    public final FormEditText inputMelnoViaDesc;

    /** The description text. */
    @NonNull
    public final TextView descriptionText;

    /** Text showing the description count. */
    @NonNull
    public final TextView textMelnoViaDescCount;

    /**
     * The root is kept private and exposed through getRoot; the three children become public final
     * fields.
     */
    private WorkoutTextParserBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull FormEditText descriptionInput,
                          @NonNull TextView descriptionText,
                          @NonNull TextView descriptionCountText) {
        this.rootLayout = rootLayout;
        this.inputMelnoViaDesc = descriptionInput;
        this.descriptionText = descriptionText;
        this.textMelnoViaDescCount = descriptionCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkoutTextParserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the screen root. When attachToParent is
        // true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(LayoutIds.fragment_workout_text_parser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutTextParserBinding bind(@NonNull View rootView) {

        int id;

        missingId: {
            // id is set before each lookup, so a break leaves the absent view's ID for the
            // message. A view found under this ID but of the wrong type throws ClassCastException
            // at the assignment.
            id = ViewIds.input_melnoVia_desc;
            FormEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = ViewIds.text_melnoVia_desc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_melnoVia_descCount;
            TextView descriptionCountText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCountText == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a missing child is
            // reported before a root that is not a ConstraintLayout fails the cast.
            return new WorkoutTextParserBinding((ConstraintLayout) rootView,
                    descriptionInput,
                    descriptionText,
                    descriptionCountText);
        }

        // Reached only by a break; the ID left in id is turned into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
