/*
 * Binds a list item whose LinearLayout root holds a workout overview card plus a category title
 * and description. The card is not kept as a plain view. bind finds it by id and wraps it in its
 * own WorkoutOverviewCellBinding, so the item exposes the card's inner views through that nested
 * binding. inflate creates the item layout and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DorneTecItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the overview card, built from the card view inside bind.
     */
    @NonNull
    public final WorkoutOverviewCellBinding overview;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView categoryDesc;

    @NonNull
    public final TextView categoryTitle;

    private DorneTecItemBinding(@NonNull LinearLayout root,
            @NonNull WorkoutOverviewCellBinding overview, @NonNull LinearLayout layout,
            @NonNull TextView categoryDesc, @NonNull TextView categoryTitle) {
        this.root = root;
        this.overview = overview;
        this.layout = layout;
        this.categoryDesc = categoryDesc;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DorneTecItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cell_workout_finder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorneTecItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.card_workoutOverview;
            View overview = ViewBindings.findChildViewById(rootView, id);
            if (overview == null) {
                break missingId;
            }
            // The nested bind runs before the category texts are checked and throws its own
            // exception if a view inside the card is missing. Card errors therefore surface first,
            // even when a category text is also absent.
            WorkoutOverviewCellBinding binding_overview = WorkoutOverviewCellBinding.bind(overview);

            // layout and root end up as the same LinearLayout. A root of another type fails here
            // with ClassCastException, before the text lookups.
            LinearLayout layout = (LinearLayout) rootView;

            id = ViewIds.text_dorneTecItem_categoryDesc;
            TextView textView_categoryDesc = ViewBindings.findChildViewById(rootView, id);
            if (textView_categoryDesc == null) {
                break missingId;
            }

            id = ViewIds.text_dorneTecItem_categoryTitle;
            TextView textView_categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (textView_categoryTitle == null) {
                break missingId;
            }

            return new DorneTecItemBinding((LinearLayout) rootView, binding_overview, layout,
                    textView_categoryDesc, textView_categoryTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
