/*
 * Gives typed access to the views of a workout overview cell whose root is a CardView, including a
 * nested binding for a details section inside it. inflate builds the tree from the cell layout and
 * passes its root to bind. bind casts that root first, then resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find. The details child is handed to
 * WorkoutOverviewBinding.bind, and its result is stored alongside the direct children. The root
 * CardView ends up in three fields, root, cardView and cardWorkoutOverview, which all refer to the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

// View binding for the cell_workout_overview layout.
public final class WorkoutOverviewCellBinding implements ViewBinding {
    /**
     * This root is typed as CardView, unlike the ConstraintLayout roots of the other cell
     * bindings, so getRoot returns a CardView.
     */
    private final CardView root;

    public final CardView cardView;
    /**
     * A ConstraintLayout Group is a helper that references other views by id; it is bound here
     * like any child view.
     */
    public final Group groupWorkoutOverViewContent;
    public final ImageView imageWorkoutOverviewBookmark;
    public final ImageView imageWorkoutOverviewDraft;
    public final ImageView imageWorkoutOverviewGraph;
    public final ImageView imageWorkoutOverviewSwumLabel;
    public final ImageView imageWorkoutOverviewVersioning;
    public final ConstraintLayout layoutWorkoutOverview;
    /**
     * Built from the child view with id layout_workoutOverview_details, so the details views are
     * reached through this field rather than directly on this class.
     */
    public final WorkoutOverviewBinding detailsBinding;
    public final LottieAnimationView lottieWorkoutOverviewSync;
    public final ProgressBar progressBarProgressDialog;
    public final TextView textWorkoutOverviewName;
    public final RoundedLabelTextView textWorkoutOverviewNewLabel;

    /** The view with id card_workoutOverview, under the name screens read. */
    public final CardView cardWorkoutOverview;

    /**
     * root and cardView receive the same reference from bind, and cardWorkoutOverview is set from
     * root, so changing one field's source here would make them diverge.
     */
    private WorkoutOverviewCellBinding(
        CardView root,
        CardView cardView,
        Group contentGroup,
        ImageView bookmarkImage,
        ImageView draftImage,
        ImageView graphImage,
        ImageView swumLabelImage,
        ImageView versioningImage,
        ConstraintLayout contentLayout,
        WorkoutOverviewBinding detailsBinding,
        LottieAnimationView syncAnimation,
        ProgressBar progressBar,
        TextView nameText,
        RoundedLabelTextView newLabel
    ) {
        this.root = root;
        // Assigned from root rather than from its own parameter, which keeps this field identical
        // to what getRoot returns.
        this.cardWorkoutOverview = root;
        this.cardView = cardView;
        this.groupWorkoutOverViewContent = contentGroup;
        this.imageWorkoutOverviewBookmark = bookmarkImage;
        this.imageWorkoutOverviewDraft = draftImage;
        this.imageWorkoutOverviewGraph = graphImage;
        this.imageWorkoutOverviewSwumLabel = swumLabelImage;
        this.imageWorkoutOverviewVersioning = versioningImage;
        this.layoutWorkoutOverview = contentLayout;
        this.detailsBinding = detailsBinding;
        this.lottieWorkoutOverviewSync = syncAnimation;
        this.progressBarProgressDialog = progressBar;
        this.textWorkoutOverviewName = nameText;
        this.textWorkoutOverviewNewLabel = newLabel;
    }

    public static WorkoutOverviewCellBinding bind(View rootView) {
        int id;

        // The root view is exposed both as the root and as cardView.
        CardView cardView = (CardView) rootView;

        id = ViewIds.group_workoutOverView_content;
        Group contentGroup = ViewBindings.findChildViewById(rootView, id);
        if (contentGroup == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workoutOverview_bookmark;
        ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
        if (bookmarkImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workoutOverview_draft;
        ImageView draftImage = ViewBindings.findChildViewById(rootView, id);
        if (draftImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workoutOverview_graph;
        ImageView graphImage = ViewBindings.findChildViewById(rootView, id);
        if (graphImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workoutOverview_swumLabel;
        ImageView swumLabelImage = ViewBindings.findChildViewById(rootView, id);
        if (swumLabelImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_workoutOverview_versioning;
        ImageView versioningImage = ViewBindings.findChildViewById(rootView, id);
        if (versioningImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // contentLayout is a ConstraintLayout found by id, so it is a separate object from the
        // CardView root.
        id = ViewIds.layout_workoutOverview;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The details view is looked up as a plain View because its typed views come from the
        // nested binding instead.
        id = ViewIds.layout_workoutOverview_details;
        View detailsView = ViewBindings.findChildViewById(rootView, id);
        if (detailsView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Runs only after the details view was found; anything WorkoutOverviewBinding.bind throws
        // propagates out of this bind unchanged, and the remaining lookups are skipped.
        WorkoutOverviewBinding detailsBinding = WorkoutOverviewBinding.bind(detailsView);

        id = ViewIds.lottie_workoutOverview_sync;
        LottieAnimationView syncAnimation = ViewBindings.findChildViewById(rootView, id);
        if (syncAnimation == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.progressBar_progressDialog;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_workoutOverview_name;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_workoutOverview_newLabel;
        RoundedLabelTextView newLabel = ViewBindings.findChildViewById(rootView, id);
        if (newLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // cardView is passed twice, once as root and once for the cardView field.
        return new WorkoutOverviewCellBinding(
            cardView,
            cardView,
            contentGroup,
            bookmarkImage,
            draftImage,
            graphImage,
            swumLabelImage,
            versioningImage,
            contentLayout,
            detailsBinding,
            syncAnimation,
            progressBar,
            nameText,
            newLabel
        );
    }

    /**
     * Inflating unattached returns the CardView root itself, which the cast in bind needs.
     * Attaching happens by hand when attachToParent is true, and a null parent then throws at
     * addView.
     */
    public static WorkoutOverviewCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(LayoutIds.cell_workout_overview, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
