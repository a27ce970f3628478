/*
 * Binds the pool tile layout, a ConstraintLayout holding two divider views, two images, three
 * LinearLayout stacks and seven text views, to typed final fields. inflate builds the tree and
 * passes it to bind. bind looks up the fourteen children by id in a fixed order and constructs the
 * binding only when all are found; the first missing one aborts with a NullPointerException naming
 * its id. The root is exposed twice, as container and through getRoot, because both come from the
 * same rootView cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FeedPoolTileBinding implements ViewBinding {

    /**
     * Both dividers are typed as plain View, so for them any class with the right id passes and
     * only absence fails.
     */
    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final ImageView imageFeedPoolSwimChart;

    @NonNull
    public final ImageView imageFeedPoolSwimFormScoreTitle;

    @NonNull
    public final LinearLayout layoutFeedPoolSwimLeftStack;

    @NonNull
    public final LinearLayout layoutFeedPoolSwimMiddleStack;

    @NonNull
    public final LinearLayout layoutFeedPoolSwimRightStack;

    /**
     * Never looked up by id: bind sets it to rootView cast to ConstraintLayout, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textFeedPoolSwimFormScoreValue;

    @NonNull
    public final TextView textFeedPoolSwimStatTitleLeft;

    @NonNull
    public final TextView textFeedPoolSwimStatTitleMiddle;

    @NonNull
    public final TextView textFeedPoolSwimStatTitleRight;

    @NonNull
    public final TextView textFeedPoolSwimStatValueLeft;

    @NonNull
    public final TextView textFeedPoolSwimStatValueMiddle;

    @NonNull
    public final TextView textFeedPoolSwimStatValueRight;

    /**
     * The view bind received, kept under its ConstraintLayout type for getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so every instance comes from bind, which passes a parameter only after its lookup
     * returned non-null.
     */
    private FeedPoolTileBinding(@NonNull ConstraintLayout root, @NonNull View leftDivider,
            @NonNull View rightDivider, @NonNull ImageView chartImage, @NonNull ImageView formScoreTitleImage,
            @NonNull LinearLayout leftStack, @NonNull LinearLayout middleStack, @NonNull LinearLayout rightStack,
            @NonNull ConstraintLayout container, @NonNull TextView formScoreValueText,
            @NonNull TextView statTitleLeftText, @NonNull TextView statTitleMiddleText,
            @NonNull TextView statTitleRightText, @NonNull TextView statValueLeftText,
            @NonNull TextView statValueMiddleText, @NonNull TextView statValueRightText) {
        this.root = root;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.imageFeedPoolSwimChart = chartImage;
        this.imageFeedPoolSwimFormScoreTitle = formScoreTitleImage;
        this.layoutFeedPoolSwimLeftStack = leftStack;
        this.layoutFeedPoolSwimMiddleStack = middleStack;
        this.layoutFeedPoolSwimRightStack = rightStack;
        this.container = container;
        this.textFeedPoolSwimFormScoreValue = formScoreValueText;
        this.textFeedPoolSwimStatTitleLeft = statTitleLeftText;
        this.textFeedPoolSwimStatTitleMiddle = statTitleMiddleText;
        this.textFeedPoolSwimStatTitleRight = statTitleRightText;
        this.textFeedPoolSwimStatValueLeft = statValueLeftText;
        this.textFeedPoolSwimStatValueMiddle = statValueMiddleText;
        this.textFeedPoolSwimStatValueRight = statValueRightText;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which returns null when no view
     * under rootView has the id. The result is cast to the local's type, so a view with the right
     * id but another class fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static FeedPoolTileBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Every break skips the return and reaches the throw with id still holding the value
        // assigned just before the failed lookup. The block ends in a return, so a successful pass
        // never reaches the throw.
        missingId: {
            // Order matters only for failures: the first missing view in this sequence is the one
            // reported, and nothing after it is searched.
            id = ViewIds.divider_feedPoolSwim_left;
            View leftDivider = ViewBindings.findChildViewById(rootView, id);
            if (leftDivider == null) {
                break missingId;
            }

            id = ViewIds.divider_feedPoolSwim_right;
            View rightDivider = ViewBindings.findChildViewById(rootView, id);
            if (rightDivider == null) {
                break missingId;
            }

            id = ViewIds.image_feedPoolSwim_chart;
            ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
            if (chartImage == null) {
                break missingId;
            }

            id = ViewIds.image_feedPoolSwim_formScoreTitle;
            ImageView formScoreTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (formScoreTitleImage == null) {
                break missingId;
            }

            id = ViewIds.layout_feedPoolSwim_leftStack;
            LinearLayout leftStack = ViewBindings.findChildViewById(rootView, id);
            if (leftStack == null) {
                break missingId;
            }

            id = ViewIds.layout_feedPoolSwim_middleStack;
            LinearLayout middleStack = ViewBindings.findChildViewById(rootView, id);
            if (middleStack == null) {
                break missingId;
            }

            id = ViewIds.layout_feedPoolSwim_rightStack;
            LinearLayout rightStack = ViewBindings.findChildViewById(rootView, id);
            if (rightStack == null) {
                break missingId;
            }

            // This cast sits in the middle of the lookups. If rootView is not a ConstraintLayout,
            // ClassCastException is thrown here, after the seven earlier lookups succeeded and
            // before any text view is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Example: if only this text view is missing, id has just been set to
            // text_feedPoolSwim_formScoreValue, so the break carries that id to the error message
            // even though seven lookups before it passed.
            id = ViewIds.text_feedPoolSwim_formScoreValue;
            TextView formScoreValueText = ViewBindings.findChildViewById(rootView, id);
            if (formScoreValueText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statTitleLeft;
            TextView statTitleLeftText = ViewBindings.findChildViewById(rootView, id);
            if (statTitleLeftText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statTitleMiddle;
            TextView statTitleMiddleText = ViewBindings.findChildViewById(rootView, id);
            if (statTitleMiddleText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statTitleRight;
            TextView statTitleRightText = ViewBindings.findChildViewById(rootView, id);
            if (statTitleRightText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statValueLeft;
            TextView statValueLeftText = ViewBindings.findChildViewById(rootView, id);
            if (statValueLeftText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statValueMiddle;
            TextView statValueMiddleText = ViewBindings.findChildViewById(rootView, id);
            if (statValueMiddleText == null) {
                break missingId;
            }

            id = ViewIds.text_feedPoolSwim_statValueRight;
            TextView statValueRightText = ViewBindings.findChildViewById(rootView, id);
            if (statValueRightText == null) {
                break missingId;
            }

            // rootView is cast again here for root; the same cast already succeeded for container,
            // so this one cannot fail.
            return new FeedPoolTileBinding((ConstraintLayout) rootView, leftDivider, rightDivider, chartImage,
                    formScoreTitleImage, leftStack, middleStack, rightStack, container, formScoreValueText,
                    statTitleLeftText, statTitleMiddleText, statTitleRightText, statValueLeftText, statValueMiddleText,
                    statValueRightText);
        }
        // getResourceName maps the numeric id back to its package:type/entry name, so the message
        // shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FeedPoolTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the tile layout params for that parent
        // while leaving it detached; attaching is left to the next step.
        View root = inflater.inflate(LayoutIds.content_feed_pool_tile, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it. The
        // view is added before bind, so a bind failure still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
