/*
 * Gives typed access to the eight child views of a saved-workouts cell whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind finds each
 * child by id, stops with a NullPointerException naming the first id it cannot find, casts the
 * root, and hands all views to the private constructor. The fields are final and set once, so a
 * binding keeps the views of the tree it was built from, and getRoot returns that tree's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

// View binding for the cell_saved_workouts layout.
public final class ElvoMexCellBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Barrier is a helper view, but it still carries an id and is looked up
     * like the visible children.
     */
    public final Barrier barrier;
    public final ImageView arrowImage;
    public final ImageView statusImage;
    public final CardView elvoMexCard;
    public final LottieAnimationView statusAnimation;
    public final TextView upNextText;
    public final TextView countText;
    public final TextView titleText;

    private ElvoMexCellBinding(
        ConstraintLayout root,
        Barrier barrier,
        ImageView arrowImage,
        ImageView statusImage,
        CardView elvoMexCard,
        LottieAnimationView statusAnimation,
        TextView upNextText,
        TextView countText,
        TextView titleText
    ) {
        this.root = root;
        this.barrier = barrier;
        this.arrowImage = arrowImage;
        this.statusImage = statusImage;
        this.elvoMexCard = elvoMexCard;
        this.statusAnimation = statusAnimation;
        this.upNextText = upNextText;
        this.countText = countText;
        this.titleText = titleText;
    }

    /**
     * Works on any already-inflated view, not only one made by inflate; every required id must
     * exist under rootView or no binding is returned.
     */
    public static ElvoMexCellBinding bind(View rootView) {
        int id;

        // The id variable is reused by each lookup, so the failure message names exactly the view
        // that was not found.
        id = ViewIds.barrier_workouts_elvoMexStatus;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workouts_elvoMexArrow;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workouts_status;
        ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
        if (statusImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.layout_workouts_elvoMex;
        CardView elvoMexCard = ViewBindings.findChildViewById(rootView, id);
        if (elvoMexCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.lottie_workouts_status;
        LottieAnimationView statusAnimation = ViewBindings.findChildViewById(rootView, id);
        if (statusAnimation == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_home_upNext;
        TextView upNextText = ViewBindings.findChildViewById(rootView, id);
        if (upNextText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_workouts_elvoMexCount;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_workouts_elvoMexTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root is cast last, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException only after all children were found.
        return new ElvoMexCellBinding(
            (ConstraintLayout) rootView,
            barrier,
            arrowImage,
            statusImage,
            elvoMexCard,
            statusAnimation,
            upNextText,
            countText,
            titleText
        );
    }

    /**
     * Inflating with attachToParent false makes inflate return the cell's own root rather than the
     * parent, and that root is the view bind needs. A non-null parent still supplies layout params
     * for the root's layout attributes. Attaching is then done by hand, and passing true with a
     * null parent fails at addView with a NullPointerException.
     */
    public static ElvoMexCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(LayoutIds.cell_saved_workouts, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
