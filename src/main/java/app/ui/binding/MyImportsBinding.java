/*
 * Inflates or wraps the my-imports cell and exposes nine fields. Eight are views looked up
 * directly under the root. The ninth holds the ExposureBinding built from an included view. bind
 * searches in a fixed order, wraps the included view as soon as it is found, and returns only when
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first missing ID.
 * inflate only builds the tree and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.cell_my_imports
 */
public final class MyImportsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView arrow;

    public final ImageView status;

    /**
     * Holds what ExposureBinding.bind returned for the view under ViewIds.layout_import_exposure,
     * not the view itself.
     */
    public final ExposureBinding exposure;

    /**
     * A child CardView found by ID, distinct from the ConstraintLayout returned by getRoot().
     */
    public final CardView cardRoot;

    public final LottieAnimationView lottieStatus;

    public final TextView connectedStatus;

    public final TextView title;

    public final View divider;

    /**
     * A plain View, so any view class under this ID is accepted.
     */
    public final View titleAccessibility;

    private MyImportsBinding(ConstraintLayout root, ImageView arrow,
            ImageView status, ExposureBinding exposure,
            CardView cardRoot, LottieAnimationView lottieStatus,
            TextView connectedStatus, TextView title, View divider,
            View titleAccessibility) {
        this.root = root;
        this.arrow = arrow;
        this.status = status;
        this.exposure = exposure;
        this.cardRoot = cardRoot;
        this.lottieStatus = lottieStatus;
        this.connectedStatus = connectedStatus;
        this.title = title;
        this.divider = divider;
        this.titleAccessibility = titleAccessibility;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MyImportsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, and added to parent only when asked. A null parent with a
        // true flag fails at addView.
        View root = inflater.inflate(LayoutIds.cell_my_imports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyImportsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Nine lookups run in this order, each setting id first so a null result leaves its ID
            // behind for the message.
            id = ViewIds.image_myImports_arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow != null) {
                id = ViewIds.image_myImports_status;
                ImageView status = ViewBindings.findChildViewById(rootView, id);
                if (status != null) {
                    id = ViewIds.layout_import_exposure;
                    // Fetched as a plain View because it is not stored directly but handed to
                    // ExposureBinding.bind.
                    View exposure = ViewBindings.findChildViewById(rootView, id);
                    if (exposure != null) {
                        // Runs before the remaining six lookups. Any exception from
                        // ExposureBinding.bind propagates unchanged and is not turned into this
                        // method's missing-ID message.
                        ExposureBinding binding1 = ExposureBinding.bind(exposure);
                        id = ViewIds.layout_myImports_root;
                        CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
                        if (cardRoot != null) {
                            id = ViewIds.lottie_myImports_status;
                            LottieAnimationView lottieStatus = ViewBindings.findChildViewById(rootView, id);
                            if (lottieStatus != null) {
                                id = ViewIds.text_myImports_connectedStatus;
                                TextView connectedStatus = ViewBindings.findChildViewById(rootView, id);
                                if (connectedStatus != null) {
                                    id = ViewIds.text_myImports_title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = ViewIds.view_myImports_divider;
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            id = ViewIds.view_myImports_titleAccessibility;
                                            View titleAccessibility = ViewBindings.findChildViewById(rootView, id);
                                            if (titleAccessibility != null) {
                                                // The root is cast only after all lookups succeed. A
                                                // root of another type then fails with
                                                // ClassCastException.
                                                return new MyImportsBinding((ConstraintLayout) rootView, arrow, status, binding1, cardRoot, lottieStatus, connectedStatus, title, divider, titleAccessibility);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the divider is found but ViewIds.view_myImports_titleAccessibility is not,
        // id holds that ID and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
