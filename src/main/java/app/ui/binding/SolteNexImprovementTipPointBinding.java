/*
 * Binds one tip row from an improvement list: an info icon, an index label and a title label under
 * a ConstraintLayout root. inflate creates the row from its layout resource and passes the root to
 * bind. bind finds the three views by id and builds the binding, or it throws a
 * NullPointerException naming the first missing id. Each view is held in a single final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SolteNexImprovementTipPointBinding implements ViewBinding {
    @NonNull
    public final ImageView imageSolteNexImprovementInfoIcon;

    @NonNull
    public final TextView textSolteNexImprovementIndex;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textSolteNexImprovementTipTitle;

    /**
     * Parameter names are shorter than the field names; for example, infoIcon becomes
     * imageSolteNexImprovementInfoIcon. Each field is set once from the view bind found.
     */
    private SolteNexImprovementTipPointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoIcon,
            @NonNull TextView indexText, @NonNull TextView tipTitleText) {
        this.rootView = rootView;
        this.imageSolteNexImprovementInfoIcon = infoIcon;
        this.textSolteNexImprovementIndex = indexText;
        this.textSolteNexImprovementTipTitle = tipTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it. With false,
     * the row is returned detached and parent may be null.
     */
    @NonNull
    public static SolteNexImprovementTipPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the row root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(LayoutIds.cell_smart_coach_improvement_tip_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolteNexImprovementTipPointBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order of lookups sets what is reported. If the index and title labels are both
        // missing, id is text_solteNexImprovement_index when the block exits.
        missingId: {
            id = ViewIds.image_solteNexImprovement_infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = ViewIds.text_solteNexImprovement_index;
            TextView indexText = ViewBindings.findChildViewById(rootView, id);
            if (indexText == null) {
                break missingId;
            }

            id = ViewIds.text_solteNexImprovement_tipTitle;
            TextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tipTitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row root is not a ConstraintLayout.
            return new SolteNexImprovementTipPointBinding((ConstraintLayout) rootView, infoIcon, indexText,
                    tipTitleText);
        }
        // id still holds the id of the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
