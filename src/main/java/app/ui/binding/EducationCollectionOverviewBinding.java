/*
 * Binds a card-shaped overview cell: a CardView root holding an image and a text. inflate creates
 * the layout unattached, optionally adds it to the parent, then calls bind. bind resolves both
 * children by ID and throws naming the first one it cannot find. The card field and getRoot return
 * the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EducationCollectionOverviewBinding implements ViewBinding {
    private final CardView root;
    public final CardView card;
    public final ImageView imageEducationCollectionOverview;
    public final TextView textEducationCollectionOverview;

    private EducationCollectionOverviewBinding(
            CardView root,
            CardView card,
            ImageView image,
            TextView text
    ) {
        this.root = root;
        this.card = card;
        this.imageEducationCollectionOverview = image;
        this.textEducationCollectionOverview = text;
    }

    public static EducationCollectionOverviewBinding bind(View view) {
        // Unlike in most of these bindings, the cast runs before any lookup. A root of another
        // type therefore fails with ClassCastException before any ID is checked.
        CardView card = (CardView) view;
        int id = ViewIds.image_educationCollectionOverview;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.text_educationCollectionOverview;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                return new EducationCollectionOverviewBinding(card, card, image, text);
            }
        }
        // id was last set to the lookup that failed. With the image present but the text missing,
        // the message names text_educationCollectionOverview.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EducationCollectionOverviewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.content_smart_coach_education_collection_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
