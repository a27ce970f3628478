/*
 * Collects the views of the LayoutIds.fragment_oobe_segmented_goggles_setup layout into final
 * fields. inflate creates the layout and delegates to bind. bind finds the back image and the
 * title directly. For each of three option containers, it finds the container and then builds a
 * SegmentedGogglesSelectionBinding over it. All of this happens in one pass, so a missing
 * container anywhere stops the whole bind with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SegmentedGogglesSetupBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageSegmentedGogglesBack;

    public final TextView textSegmentedGogglesTitle;

    /**
     * The three nested bindings share one type. Which one is which depends only on the ID each was
     * looked up by and on its argument position in the constructor call.
     */
    public final SegmentedGogglesSelectionBinding viewSegmentedGogglesReadyToSetup;

    public final SegmentedGogglesSelectionBinding viewSegmentedGogglesWantToLearnMore;

    public final SegmentedGogglesSelectionBinding viewSegmentedGogglesWantToSetup;

    /**
     * Arguments are positional and the last three have the same type, so reordering them compiles
     * and silently swaps the options.
     */
    private SegmentedGogglesSetupBinding(ConstraintLayout rootView, ImageView imageSegmentedGogglesBack,
            TextView textSegmentedGogglesTitle, SegmentedGogglesSelectionBinding viewSegmentedGogglesReadyToSetup,
            SegmentedGogglesSelectionBinding viewSegmentedGogglesWantToLearnMore,
            SegmentedGogglesSelectionBinding viewSegmentedGogglesWantToSetup) {
        this.rootView = rootView;
        this.imageSegmentedGogglesBack = imageSegmentedGogglesBack;
        this.textSegmentedGogglesTitle = textSegmentedGogglesTitle;
        this.viewSegmentedGogglesReadyToSetup = viewSegmentedGogglesReadyToSetup;
        this.viewSegmentedGogglesWantToLearnMore = viewSegmentedGogglesWantToLearnMore;
        this.viewSegmentedGogglesWantToSetup = viewSegmentedGogglesWantToSetup;
    }

    public static SegmentedGogglesSetupBinding bind(View rootView) {

        int id;
        missingId: {

            id = ViewIds.image_segmentedGoggles_back;
            ImageView imageSegmentedGogglesBack = ViewBindings.findChildViewById(rootView, id);
            if (imageSegmentedGogglesBack == null) {
                break missingId;
            }

            id = ViewIds.text_segmentedGoggles_title;
            TextView textSegmentedGogglesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSegmentedGogglesTitle == null) {
                break missingId;
            }

            id = ViewIds.view_segmentedGoggles_readyToSetup;
            View viewSegmentedGogglesReadyToSetup = ViewBindings.findChildViewById(rootView, id);
            if (viewSegmentedGogglesReadyToSetup == null) {
                break missingId;
            }

            // The nested bind runs before the remaining lookups. Anything it throws leaves this
            // method directly, not through the missing-ID message below.
            SegmentedGogglesSelectionBinding binding_viewSegmentedGogglesReadyToSetup = SegmentedGogglesSelectionBinding.bind(viewSegmentedGogglesReadyToSetup);

            id = ViewIds.view_segmentedGoggles_wantToLearnMore;
            View viewSegmentedGogglesWantToLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (viewSegmentedGogglesWantToLearnMore == null) {
                break missingId;
            }

            SegmentedGogglesSelectionBinding binding_viewSegmentedGogglesWantToLearnMore = SegmentedGogglesSelectionBinding.bind(viewSegmentedGogglesWantToLearnMore);

            id = ViewIds.view_segmentedGoggles_wantToSetup;
            View viewSegmentedGogglesWantToSetup = ViewBindings.findChildViewById(rootView, id);
            if (viewSegmentedGogglesWantToSetup == null) {
                break missingId;
            }

            SegmentedGogglesSelectionBinding binding_viewSegmentedGogglesWantToSetup = SegmentedGogglesSelectionBinding.bind(viewSegmentedGogglesWantToSetup);

            // The root is cast here rather than at the top, so a root that is not a
            // ConstraintLayout is reported only after all five lookups succeed.
            return new SegmentedGogglesSetupBinding((ConstraintLayout) rootView, imageSegmentedGogglesBack,
                    textSegmentedGogglesTitle, binding_viewSegmentedGogglesReadyToSetup,
                    binding_viewSegmentedGogglesWantToLearnMore, binding_viewSegmentedGogglesWantToSetup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Otherwise parent is used only to give the inflated root its layout parameters.
     */
    public static SegmentedGogglesSetupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_oobe_segmented_goggles_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
