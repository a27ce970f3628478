/*
 * Binds a filter cell with two options, Swum and NotSwum, each made of an image, a text and a
 * background view inside one ConstraintLayout root. bind looks up the six children in a set order:
 * both images, then both texts, then both views. It throws with the resource name of the first one
 * missing. The constructor takes its arguments in this lookup order, which differs from the order
 * the fields are declared, so arguments must be matched by role rather than by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutFilterSwumBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * This field order groups each option's view, image and text together, and does not match the
     * constructor's parameter order.
     */
    public final View viewWorkoutFilterNotSwumOption;
    public final ImageView imageWorkoutFilterNotSwumOption;
    public final TextView textWorkoutFilterNotSwumOption;
    public final View viewWorkoutFilterSwumOption;
    public final ImageView imageWorkoutFilterSwumOption;
    public final TextView textWorkoutFilterSwumOption;

    private WorkoutFilterSwumBinding(
            ConstraintLayout root,
            ImageView notSwumImage,
            ImageView swumImage,
            TextView notSwumText,
            TextView swumText,
            View notSwumBackground,
            View swumBackground
    ) {
        this.root = root;
        this.imageWorkoutFilterNotSwumOption = notSwumImage;
        this.imageWorkoutFilterSwumOption = swumImage;
        this.textWorkoutFilterNotSwumOption = notSwumText;
        this.textWorkoutFilterSwumOption = swumText;
        this.viewWorkoutFilterNotSwumOption = notSwumBackground;
        this.viewWorkoutFilterSwumOption = swumBackground;
    }

    public static WorkoutFilterSwumBinding bind(View view) {
        // Checks run in this order: notSwum image, swum image, notSwum text, swum text, notSwum
        // view, swum view. The error reports the first gap in this sequence.
        int id = ViewIds.image_workoutFilter_notSwumOption;
        ImageView notSwumImage = ViewBindings.findChildViewById(view, id);
        if (notSwumImage != null) {
            id = ViewIds.image_workoutFilter_swumOption;
            ImageView swumImage = ViewBindings.findChildViewById(view, id);
            if (swumImage != null) {
                id = ViewIds.text_workoutFilter_notSwumOption;
                TextView notSwumText = ViewBindings.findChildViewById(view, id);
                if (notSwumText != null) {
                    id = ViewIds.text_workoutFilter_swumOption;
                    TextView swumText = ViewBindings.findChildViewById(view, id);
                    if (swumText != null) {
                        id = ViewIds.view_workoutFilter_notSwumOption;
                        View notSwumBackground = ViewBindings.findChildViewById(view, id);
                        if (notSwumBackground != null) {
                            id = ViewIds.view_workoutFilter_swumOption;
                            View swumBackground = ViewBindings.findChildViewById(view, id);
                            if (swumBackground != null) {
                                // Arguments follow the lookup order, which is also the
                                // constructor's parameter order.
                                return new WorkoutFilterSwumBinding((ConstraintLayout) view, notSwumImage, swumImage, notSwumText, swumText, notSwumBackground, swumBackground);
                            }
                        }
                    }
                }
            }
        }
        // If only the swum background is missing, all five earlier checks pass and the message
        // names view_workoutFilter_swumOption.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WorkoutFilterSwumBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // cell_workouts_filter_swum_before is inflated unattached first. Adding it to parent
        // afterwards keeps the returned view the cell's own root.
        View root = inflater.inflate(LayoutIds.cell_workouts_filter_swum_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
