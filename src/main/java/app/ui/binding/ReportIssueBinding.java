/*
 * Binds the report-issue screen: a ConstraintLayout root with a toolbar, type and details inputs,
 * and groups for the input, progress, success and error states, each with its images, texts,
 * progress bar or animation. inflate builds the view from LayoutIds.fragment_report_issue and
 * passes the root to bind. bind resolves twenty required children in a fixed order and throws,
 * naming the first missing ID. The groups are ConstraintLayout Group helpers, which set visibility
 * for the views they reference, so callers can switch states through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds twenty-one distinct views: the root, stored in both rootLayout and rootLayout2, plus
 * twenty children found by ID.
 */
public final class ReportIssueBinding implements ViewBinding {
    /** The root layout of this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The success button. */
    @NonNull
    public final FormButtonPrimary primaryButton;

    /** The error group. */
    @NonNull
    public final Group errorGroup;

    /** The input group. */
    @NonNull
    public final Group inputGroup;

    /** The progress bar group. */
    @NonNull
    public final Group progressBarGroup;

    /** The success group. */
    @NonNull
    public final Group successGroup;

    /** The toolbar action group. */
    @NonNull
    public final Group toolbarActionGroup;

    /** The dismiss image. */
    @NonNull
    public final ImageView dismissImage;

    /** Image view for errors. */
    @NonNull
    public final ImageView errorImage;

    /** The expand image of the type input. */
    @NonNull
    public final ImageView typeExpandImage;

    /** The EditText for the issue details. */
    @NonNull
    public final EditText detailsInput;

    /** The EditText for the issue type. */
    @NonNull
    public final EditText typeInput;

    /** The root layout (same as rootLayout). */
    @NonNull
    public final ConstraintLayout rootLayout2;

    /** Lottie animation view on success. */
    @NonNull
    public final LottieAnimationView successAnimation;

    /** The progress bar. */
    @NonNull
    public final ProgressBar progressBar;

    /** Error text. */
    @NonNull
    public final TextView errorText;

    /** Text of the progress bar. */
    @NonNull
    public final TextView progressBarText;

    /** Text showing the report count. */
    @NonNull
    public final TextView reportCountText;

    /** Text displaying on success. */
    @NonNull
    public final TextView successText;

    /** The toolbar text. */
    @NonNull
    public final TextView toolbarText;

    /** The toolbar action button text. */
    @NonNull
    public final TextView toolbarActionButtonText;

    /** The toolbar view. */
    @NonNull
    public final View toolbarView;

    /**
     * Parameter order must match the argument order in bind exactly. Many parameters share a type
     * (five Groups, three ImageViews, two EditTexts, six TextViews), so swapped arguments would
     * still compile but bind the wrong view.
     */
    private ReportIssueBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull FormButtonPrimary primaryButton,
                          @NonNull Group errorGroup,
                          @NonNull Group inputGroup,
                          @NonNull Group progressBarGroup,
                          @NonNull Group successGroup,
                          @NonNull Group toolbarActionGroup,
                          @NonNull ImageView dismissImage,
                          @NonNull ImageView errorImage,
                          @NonNull ImageView typeExpandImage,
                          @NonNull EditText detailsInput,
                          @NonNull EditText typeInput,
                          @NonNull ConstraintLayout rootLayout2,
                          @NonNull LottieAnimationView successAnimation,
                          @NonNull ProgressBar progressBar,
                          @NonNull TextView errorText,
                          @NonNull TextView progressBarText,
                          @NonNull TextView reportCountText,
                          @NonNull TextView successText,
                          @NonNull TextView toolbarText,
                          @NonNull TextView toolbarActionButtonText,
                          @NonNull View toolbarView) {
        // Each field is final and assigned once here, so the binding never points at a different
        // view later.
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.errorGroup = errorGroup;
        this.inputGroup = inputGroup;
        this.progressBarGroup = progressBarGroup;
        this.successGroup = successGroup;
        this.toolbarActionGroup = toolbarActionGroup;
        this.dismissImage = dismissImage;
        this.errorImage = errorImage;
        this.typeExpandImage = typeExpandImage;
        this.detailsInput = detailsInput;
        this.typeInput = typeInput;
        this.rootLayout2 = rootLayout2;
        this.successAnimation = successAnimation;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.progressBarText = progressBarText;
        this.reportCountText = reportCountText;
        this.successText = successText;
        this.toolbarText = toolbarText;
        this.toolbarActionButtonText = toolbarActionButtonText;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root set by bind, the same object as rootLayout2.
        return rootLayout;
    }

    @NonNull
    public static ReportIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the screen root instead of parent, while
        // parent still supplies layout params. Attaching is done by hand afterwards, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_report_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportIssueBinding bind(@NonNull View rootView) {
        // id records the ID of the lookup in progress. It is written before every
        // findChildViewById, so a break out of missingId leaves it pointing at the absent view.
        int id;
        missingId: {
            // Lookups run in a fixed order: the button, the five groups, three images, two inputs,
            // then the animation, progress bar, six texts and the toolbar view. Only the first
            // absent ID is reported. For example, if both the error image and the toolbar view are
            // missing, the message names the ID in ViewIds.image_reportIssue_error, because the
            // block is left there.
            id = ViewIds.bttn_reportIssue_success;
            // The generic result is cast to the declared type at assignment, so a view with this
            // ID that is not a FormButtonPrimary throws ClassCastException rather than the
            // missing-view error.
            FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.group_reportIssue_error;
            // Group is a ConstraintLayout helper rather than a container of child views; it is
            // found by ID like any other child.
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = ViewIds.group_reportIssue_input;
            Group inputGroup = ViewBindings.findChildViewById(rootView, id);
            if (inputGroup == null) {
                break missingId;
            }

            id = ViewIds.group_reportIssue_progressBar;
            Group progressBarGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressBarGroup == null) {
                break missingId;
            }

            id = ViewIds.group_reportIssue_success;
            Group successGroup = ViewBindings.findChildViewById(rootView, id);
            if (successGroup == null) {
                break missingId;
            }

            id = ViewIds.group_reportIssue_toolbarAction;
            Group toolbarActionGroup = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionGroup == null) {
                break missingId;
            }

            id = ViewIds.image_reportIssue_dismiss;
            ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
            if (dismissImage == null) {
                break missingId;
            }

            id = ViewIds.image_reportIssue_error;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = ViewIds.image_reportIssue_typeExpand;
            ImageView typeExpandImage = ViewBindings.findChildViewById(rootView, id);
            if (typeExpandImage == null) {
                break missingId;
            }

            id = ViewIds.input_reportIssue_details;
            EditText detailsInput = ViewBindings.findChildViewById(rootView, id);
            if (detailsInput == null) {
                break missingId;
            }

            id = ViewIds.input_reportIssue_type;
            EditText typeInput = ViewBindings.findChildViewById(rootView, id);
            if (typeInput == null) {
                break missingId;
            }

            // The root cast sits between the lookups. If any of the first eleven children is
            // missing, that ID is reported; only once they are all found does a root that is not a
            // ConstraintLayout fail with ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.lottie_reportIssue_success;
            // Like every other child here, the Lottie animation view is required, and its absence
            // ends bind with the missing-ID exception.
            LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
            if (successAnimation == null) {
                break missingId;
            }

            id = ViewIds.progressBar_reportIssue;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_error;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_progressBar;
            TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
            if (progressBarText == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_reportCount;
            TextView reportCountText = ViewBindings.findChildViewById(rootView, id);
            if (reportCountText == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_success;
            TextView successText = ViewBindings.findChildViewById(rootView, id);
            if (successText == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_toolbar;
            TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            id = ViewIds.text_reportIssue_toolbarActionButton;
            TextView toolbarActionButtonText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionButtonText == null) {
                break missingId;
            }

            id = ViewIds.view_reportIssue_toolbar;
            // Declared as a plain View, so any view type carrying this ID satisfies the lookup.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // rootLayout is passed twice, once for the private root and once for rootLayout2, so
            // rootLayout2 and getRoot() are one object.
            return new ReportIssueBinding(rootLayout,
                    primaryButton,
                    errorGroup,
                    inputGroup,
                    progressBarGroup,
                    successGroup,
                    toolbarActionGroup,
                    dismissImage,
                    errorImage,
                    typeExpandImage,
                    detailsInput,
                    typeInput,
                    rootLayout,
                    successAnimation,
                    progressBar,
                    errorText,
                    progressBarText,
                    reportCountText,
                    successText,
                    toolbarText,
                    toolbarActionButtonText,
                    toolbarView);
        }
        // Reached only through a break; getResourceName turns the numeric ID left in id into its
        // resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
