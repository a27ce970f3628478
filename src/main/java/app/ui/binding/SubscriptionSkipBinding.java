/*
 * Binds a subscription-skip screen whose ConstraintLayout root holds two buttons, a recycler body
 * and two text labels. inflate creates the layout and passes its root to bind. bind finds five
 * children by id and takes a sixth reference, layout, directly from the root. A missing child
 * stops the process with a NullPointerException naming its id, and the private constructor runs
 * only when all five were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SubscriptionSkipBinding implements ViewBinding {
    @NonNull
    public final FormButtonPrimary buttonSkipSubsNo;

    @NonNull
    public final FormButtonPrimary buttonSkipSubsTry;

    /**
     * Refers to the root view itself, so layout and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerSkipSubsBody;

    @NonNull
    public final TextView textSkipSubsSubtitle;

    @NonNull
    public final TextView textSkipSubsTitle;

    /**
     * Arguments follow bind's lookup order, with layout placed where the root is read. Each is
     * stored in one final field.
     */
    private SubscriptionSkipBinding(@NonNull ConstraintLayout rootView, @NonNull FormButtonPrimary noButton,
            @NonNull FormButtonPrimary tryButton, @NonNull ConstraintLayout layout,
            @NonNull RecyclerView recyclerBody, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonSkipSubsNo = noButton;
        this.buttonSkipSubsTry = tryButton;
        this.layout = layout;
        this.recyclerSkipSubsBody = recyclerBody;
        this.textSkipSubsSubtitle = subtitleText;
        this.textSkipSubsTitle = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, inflate returns the screen root for bind, and attachment, if
        // requested, is done afterwards with addView on a parent that must then be non-null.
        View root = inflater.inflate(LayoutIds.fragment_subscription_skip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionSkipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If the try button and the subtitle are both missing, the block exits at the second
        // lookup with id equal to button_skipSubs_try, and the subtitle is never searched.
        missingId: {
            id = ViewIds.button_skipSubs_no;
            FormButtonPrimary noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton == null) {
                break missingId;
            }

            id = ViewIds.button_skipSubs_try;
            FormButtonPrimary tryButton = ViewBindings.findChildViewById(rootView, id);
            if (tryButton == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it can never be reported as missing.
            // The cast still throws ClassCastException if the root is not a ConstraintLayout, and
            // that happens only after both button lookups succeed.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.recycler_skipSubs_body;
            // The result is cast to RecyclerView on assignment, so a view with this id of another
            // class throws ClassCastException instead of causing a break.
            RecyclerView recyclerBody = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBody == null) {
                break missingId;
            }

            id = ViewIds.text_skipSubs_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.text_skipSubs_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SubscriptionSkipBinding((ConstraintLayout) rootView, noButton, tryButton, layout, recyclerBody,
                    subtitleText, titleText);
        }
        // Reached only by a break, so id is the missing child's id. layout cannot be the reported
        // view, because it is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
