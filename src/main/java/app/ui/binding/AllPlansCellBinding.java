/*
 * Binds the all-plans cell, a CardView holding a plan image, an arrow over its background image
 * and a description text. inflate creates the view from LayoutIds.cell_all_plans and passes its
 * root to bind. bind resolves four required children in order and throws, naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AllPlansCellBinding implements ViewBinding {
    /** The root Card of this binding. */
    @NonNull
    private final CardView rootCard;

    /** The root card (same as rootCard). */
    @NonNull
    public final CardView cardAllPlans;

    /** The plan image. */
    @NonNull
    public final ImageView imageAllPlans;

    /** The arrow image. */
    @NonNull
    public final ImageView arrowImage;

    /** The arrow background image. */
    @NonNull
    public final ImageView arrowBackgroundImage;

    /** The description text. */
    @NonNull
    public final TextView descriptionText;

    /**
     * bind passes the same CardView as rootCard and card, so cardAllPlans and getRoot() refer to
     * one object.
     */
    private AllPlansCellBinding(@NonNull CardView rootCard,
                          @NonNull CardView card,
                          @NonNull ImageView planImage,
                          @NonNull ImageView arrowImage,
                          @NonNull ImageView arrowBackgroundImage,
                          @NonNull TextView descriptionText) {
        this.rootCard = rootCard;
        this.cardAllPlans = card;
        this.imageAllPlans = planImage;
        this.arrowImage = arrowImage;
        this.arrowBackgroundImage = arrowBackgroundImage;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static AllPlansCellBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the cell root, not parent. The
        // optional addView afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.cell_all_plans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllPlansCellBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // rootView must be a CardView; the cast comes before the lookups, so a wrong root type
            // surfaces as ClassCastException ahead of any missing-ID check.
            CardView card = (CardView) rootView;

            // Lookups run in the order image, arrow, arrow background, description. id is updated
            // before each one, so a break leaves the failing ID in place for the message after the
            // block.
            id = ViewIds.image_allPlans;
            ImageView planImage = ViewBindings.findChildViewById(rootView, id);
            if (planImage == null) {
                break missingId;
            }

            id = ViewIds.image_allPlans_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds.image_allPlans_arrowBackground;
            ImageView arrowBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowBackgroundImage == null) {
                break missingId;
            }

            id = ViewIds.text_allPlans_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new AllPlansCellBinding((CardView) rootView,
                    card,
                    planImage,
                    arrowImage,
                    arrowBackgroundImage,
                    descriptionText);
        }
        // Reached only by breaking out of missingId; the resource name of the first absent child
        // goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
