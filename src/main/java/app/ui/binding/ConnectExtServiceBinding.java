/*
 * Gives typed access to the views of the fragment_connect_external_service layout. inflate loads
 * the layout without attaching it, adds it to the parent when asked, and hands the root to bind.
 * bind looks up each required child by ID and builds an instance holding all of them. bind stops
 * at the first child it cannot find and throws, so an instance exists only when all ten child
 * views were found. The fields are final and set once in the private constructor, so callers read
 * views from them instead of calling findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectExtServiceBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
     * than plain View.
     */
    private final ConstraintLayout rootView;
    public final FormButtonPrimary bttnConnectExtServiceConnect;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * this one view shows or hides several at once.
     */
    public final Group groupConnectExtServiceStrava;
    public final Guideline middleGuideline;
    public final ImageView compatibleImage;
    public final ImageView imageConnectExtServiceConnectStrava;
    public final ImageView formLogoImage;
    public final ImageView imageConnectExtServiceServiceLogo;
    public final TextView textConnectExtServiceDescription;
    public final TextView textConnectExtServiceHeader;
    public final TextView plusText;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private ConnectExtServiceBinding(ConstraintLayout rootView, FormButtonPrimary primaryButton,
            Group stravaGroup, Guideline middleGuideline, ImageView compatibleImage,
            ImageView connectStravaImage, ImageView formLogoImage, ImageView serviceLogoImage,
            TextView descriptionText, TextView headerText, TextView plusText) {
        this.rootView = rootView;
        this.bttnConnectExtServiceConnect = primaryButton;
        this.groupConnectExtServiceStrava = stravaGroup;
        this.middleGuideline = middleGuideline;
        this.compatibleImage = compatibleImage;
        this.imageConnectExtServiceConnectStrava = connectStravaImage;
        this.formLogoImage = formLogoImage;
        this.imageConnectExtServiceServiceLogo = serviceLogoImage;
        this.textConnectExtServiceDescription = descriptionText;
        this.textConnectExtServiceHeader = headerText;
        this.plusText = plusText;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null, control falls through to
     * the throw with id naming that view, and the later lookups never run. The root is cast to
     * ConstraintLayout only after every child is found, so a root of another type throws
     * ClassCastException even when all children exist.
     */
    public static ConnectExtServiceBinding bind(View view) {
        int id = ViewIds.bttn_connectExtService_connect;
        // findChildViewById searches the descendants of view, not view itself. The cast throws
        // ClassCastException if the view with this ID has another type.
        FormButtonPrimary primaryButton = (FormButtonPrimary) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ViewIds.group_connectExtService_strava;
            Group stravaGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (stravaGroup != null) {
                id = ViewIds.guideline_connectExtService_middle;
                Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (middleGuideline != null) {
                    id = ViewIds.image_connectExtService_compatibleWithStrava;
                    ImageView compatibleImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (compatibleImage != null) {
                        id = ViewIds.image_connectExtService_connectStrava;
                        ImageView connectStravaImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (connectStravaImage != null) {
                            id = ViewIds.image_connectExtService_formLogo;
                            ImageView formLogoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (formLogoImage != null) {
                                id = ViewIds.image_connectExtService_serviceLogo;
                                ImageView serviceLogoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (serviceLogoImage != null) {
                                    id = ViewIds.text_connectExtService_description;
                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (descriptionText != null) {
                                        id = ViewIds.text_connectExtService_header;
                                        TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (headerText != null) {
                                            id = ViewIds.text_connectExtService_plus;
                                            TextView plusText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (plusText != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new ConnectExtServiceBinding((ConstraintLayout) view,
                                                        primaryButton, stravaGroup, middleGuideline, compatibleImage,
                                                        connectStravaImage, formLogoImage, serviceLogoImage, descriptionText,
                                                        headerText, plusText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the button and the group are found but the guideline lookup returns null, id
        // still holds guideline_connectExtService_middle here. getResourceName then gives its full
        // name in package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view is reported by throwing, so bind never returns null or a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ConnectExtServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching the view, so it returns the layout root
        // itself; a non-null parent still supplies that root's layout params.
        View view = inflater.inflate(LayoutIds.fragment_connect_external_service, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the view is added, so if a child is missing, the exception is thrown
        // while the view is already inside parent.
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
