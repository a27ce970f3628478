/*
 * Wires the activation-failure bottom sheet layout to typed view references. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by resource ID in a
 * fixed order and packs the results into a holder with final fields. The first lookup that yields
 * null stops the chain, and that view's ID names the failure in the thrown NullPointerException.
 * Callers read the public fields after construction, and each instance stays tied to the one view
 * tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ActivationFailBottomSheetBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    
    public final FormButtonPrimary activationCodeButton;
    
    public final FormButtonPrimary supportButton;
    
    public final ImageView icon;
    
    /**
     * Holds the same object as root, because bind casts rootView for both; it is not a separate
     * child found by ID.
     */
    public final ConstraintLayout contentLayout;
    
    public final TextView descriptionText;
    
    public final TextView titleText;
    
    public final TextView toolbarText;
    
    public final View toolbarView;

    private ActivationFailBottomSheetBinding(
            ConstraintLayout root,
            FormButtonPrimary activationCodeButton,
            FormButtonPrimary supportButton,
            ImageView icon,
            ConstraintLayout contentLayout,
            TextView descriptionText,
            TextView titleText,
            TextView toolbarText,
            View toolbarView) {
        this.root = root;
        this.activationCodeButton = activationCodeButton;
        this.supportButton = supportButton;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.toolbarText = toolbarText;
        this.toolbarView = toolbarView;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Requires rootView to be a ConstraintLayout that holds all seven child IDs. A view found
     * under an ID but of another class fails with ClassCastException at its assignment, not with
     * the missing-view error.
     */
    public static ActivationFailBottomSheetBinding bind(View rootView) {
        
        int viewId = app.resources.ViewIds.button_syreNix_activationCode;
        FormButtonPrimary activationCodeButton = ViewBindings.findChildViewById(rootView, viewId);
        if (activationCodeButton != null) {
            
            viewId = app.resources.ViewIds.button_syreNix_Support;
            FormButtonPrimary supportButton = ViewBindings.findChildViewById(rootView, viewId);
            if (supportButton != null) {
                
                viewId = app.resources.ViewIds.image_activationFail_icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, viewId);
                if (icon != null) {
                    
                    // This cast runs only after the first three lookups succeed, so a root of the
                    // wrong class shows up here as ClassCastException before the description text
                    // is sought.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    viewId = app.resources.ViewIds.text_activationFail_description;
                    TextView descriptionText = ViewBindings.findChildViewById(rootView, viewId);
                    if (descriptionText != null) {
                        
                        viewId = app.resources.ViewIds.text_activationFail_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleText != null) {
                            
                            viewId = app.resources.ViewIds.text_activationFail_toolbar;
                            TextView toolbarText = ViewBindings.findChildViewById(rootView, viewId);
                            if (toolbarText != null) {
                                
                                viewId = app.resources.ViewIds.view_activationFail_toolbar;
                                View toolbarView = ViewBindings.findChildViewById(rootView, viewId);
                                if (toolbarView != null) {
                                    
                                    return new ActivationFailBottomSheetBinding(
                                            (ConstraintLayout) rootView,
                                            activationCodeButton,
                                            supportButton,
                                            icon,
                                            contentLayout,
                                            descriptionText,
                                            titleText,
                                            toolbarText,
                                            toolbarView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID of the lookup that returned null, because each step overwrites
        // it just before searching. For example, if only the title text is absent, the message
        // ends with the full name of text_activationFail_title, which getResourceName returns in
        // package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Inflates with no parent, so no layout parameters are generated for the root from a
     * container. Use the three-argument form when the sheet goes into a known ViewGroup.
     */
    public static ActivationFailBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(
                /* inflater= */ inflater,
                /* parent= */ null,
                /* attachToParent= */ false);
    }
    
    public static ActivationFailBottomSheetBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always passed as false here and handled below, so parent only supplies
        // layout parameters. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(
                app.resources.LayoutIds.fragment_activation_fail_duplicate_serial_number_bottom_sheet,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before bind, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }
    
}
