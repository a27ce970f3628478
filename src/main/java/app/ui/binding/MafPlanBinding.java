/*
 * Gives typed access to a plan card whose root is a CardView, holding a check image, an inner
 * ConstraintLayout, a highlight label and price and title texts. There is no inflate method:
 * callers pass a view that already exists to bind. bind resolves the five children by ID in a
 * fixed order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.RoundedLabelTextView;

public final class MafPlanBinding implements ViewBinding
{
    private final CardView rootCard;

    public final ImageView checkImage;

    public final ConstraintLayout constraintLayout;

    /**
     * Typed as RoundedLabelTextView, so the view under text_mafPlan_highlight must be that widget
     * or the cast in bind fails.
     */
    public final RoundedLabelTextView highlightText;

    public final TextView priceText;

    public final TextView titleText;

    private MafPlanBinding(
        CardView rootCard,
        ImageView checkImage,
        ConstraintLayout constraintLayout,
        RoundedLabelTextView highlightText,
        TextView priceText,
        TextView titleText
    ) {
        this.rootCard = rootCard;
        this.checkImage = checkImage;
        this.constraintLayout = constraintLayout;
        this.highlightText = highlightText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

    /**
     * rootView must already contain all five IDs. Lookups run in declared order, and id tracks the
     * current one so the throw can name it.
     */
    public static MafPlanBinding bind(View rootView) {
        int id;
        id = ViewIds.image_mafPlan_check;
        ImageView checkImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (checkImage != null) {
            id = ViewIds.layout_mafPlan_constraint;
            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = ViewIds.text_mafPlan_highlight;
                // A view of another type under this ID throws ClassCastException here rather than
                // the missing-view NullPointerException.
                RoundedLabelTextView highlightText = (RoundedLabelTextView) ViewBindings.findChildViewById(rootView, id);
                if (highlightText != null) {
                    id = ViewIds.text_mafPlan_price;
                    TextView priceText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        id = ViewIds.text_mafPlan_title;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The root is cast to CardView only after all children are found. A
                            // wrong root type is therefore reported only when no child is missing.
                            return new MafPlanBinding((CardView)rootView,checkImage, constraintLayout, highlightText, priceText, titleText
                            );
                        }
                    }
                }
            }
        }

        // Reached when any of the five lookups returned null, with id naming that lookup.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }

}
