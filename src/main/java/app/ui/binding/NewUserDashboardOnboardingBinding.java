/*
 * Binds the new-user dashboard onboarding fragment layout, exposing typed references to its
 * proceed button, two screen groups, a title guideline, images and labels. inflate builds the view
 * tree from the fragment layout and hands it to bind, which resolves each child in a fixed order
 * and throws naming the first missing ID. The root ConstraintLayout is stored in both rootView,
 * returned by getRoot, and the public rootLayout, so both refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NewUserDashboardOnboardingBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FormButtonPrimary bttnNewUserDashboardOnboardingProceed;

    /**
     * Group and Guideline are ConstraintLayout helpers, yet they are still views in the hierarchy,
     * which is why bind can find them by ID and requires them like any other child.
     */
    public final Group groupNewUserDashboardOnboardingScreen1;

    public final Group groupNewUserDashboardOnboardingScreen2;

    public final Guideline guidelineNewUserDashboardOnboardingTitle;

    public final ImageView imageNewUserDashboardOnboardingBg;

    public final ImageView imageNewUserDashboardOnboardingGoggles;

    // The root view itself
    public final ConstraintLayout rootLayout;

    public final TextView textNewUserDashboardOnboardingBulletPoint;

    public final TextView textNewUserDashboardOnboardingDescHeader;

    public final TextView textNewUserDashboardOnboardingDescription;

    public final TextView textNewUserDashboardOnboardingTitle;

    public final TextView textNewUserDashboardOnboardingTitle2;

    /**
     * Parameter order must mirror the call in bind: the root is passed first and again as
     * rootLayout, between the second image and the first text view.
     */
    private NewUserDashboardOnboardingBinding(ConstraintLayout constraintLayout, FormButtonPrimary formButtonPrimary, Group group, Group group2, Guideline guideline, ImageView imageView, ImageView imageView2, ConstraintLayout rootLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.bttnNewUserDashboardOnboardingProceed = formButtonPrimary;
        this.groupNewUserDashboardOnboardingScreen1 = group;
        this.groupNewUserDashboardOnboardingScreen2 = group2;
        this.guidelineNewUserDashboardOnboardingTitle = guideline;
        this.imageNewUserDashboardOnboardingBg = imageView;
        this.imageNewUserDashboardOnboardingGoggles = imageView2;
        this.rootLayout = rootLayout;
        this.textNewUserDashboardOnboardingBulletPoint = textView;
        this.textNewUserDashboardOnboardingDescHeader = textView2;
        this.textNewUserDashboardOnboardingDescription = textView3;
        this.textNewUserDashboardOnboardingTitle = textView4;
        this.textNewUserDashboardOnboardingTitle2 = textView5;
    }

    public static NewUserDashboardOnboardingBinding bind(View view) {
        // i is reassigned before every lookup so that, on a null result at any depth, it still
        // holds the ID just searched for; e.g. a layout lacking
        // group_newUserDashboardOnboarding_screen2 exits with i set to that ID.
        int i = ViewIds.bttn_newUserDashboardOnboarding_proceed;
        // The cast assumes the view with this ID is a FormButtonPrimary; another widget type under
        // the same ID throws ClassCastException rather than the missing-view exception.
        FormButtonPrimary formButtonPrimary = (FormButtonPrimary) ViewBindings.findChildViewById(view, i);
        if (formButtonPrimary != null) {
            i = ViewIds.group_newUserDashboardOnboarding_screen1;
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = ViewIds.group_newUserDashboardOnboarding_screen2;
                Group group2 = (Group) ViewBindings.findChildViewById(view, i);
                if (group2 != null) {
                    i = ViewIds.guideline_newUserDashboardOnboarding_title;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline != null) {
                        i = ViewIds.image_newUserDashboardOnboarding_bg;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ViewIds.image_newUserDashboardOnboarding_goggles;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                // The root comes from a cast, not a lookup, because
                                // findChildViewById searches only beneath the given view and would
                                // not return the view itself.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                i = ViewIds.text_newUserDashboardOnboarding_bulletPoint;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = ViewIds.text_newUserDashboardOnboarding_descHeader;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = ViewIds.text_newUserDashboardOnboarding_description;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = ViewIds.text_newUserDashboardOnboarding_title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView4 != null) {
                                                i = ViewIds.text_newUserDashboardOnboarding_title2;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView5 != null) {
                                                    return new NewUserDashboardOnboardingBinding(rootLayout, formButtonPrimary, group, group2, guideline, imageView, imageView2, rootLayout, textView, textView2, textView3, textView4, textView5);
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
        }
        // Only reached when a lookup yields null; getResourceName converts the numeric ID into its
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NewUserDashboardOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The fragment layout is inflated against the parent without attaching, so the parent can
        // supply layout params; attaching is left to the z flag, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_new_user_dashboard_onboarding, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
