/*
 * Binds a workout builder details screen: a ConstraintLayout root holding a save button, a
 * RecyclerView and a divider, exposed as typed fields. The root is exposed twice, as getRoot and
 * as contentLayout, which always refer to the same object. inflate creates the layout and passes
 * its root to bind, and bind can also be used directly on an inflated view. bind finds each child
 * by id or throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

/**
 * Binds the layout that represents fragment_workout_builder_details. The instance of
 * ZenlaToDetailsBinding class contains a property for each view that has an id in the layout.
 */
public final class ZenlaToDetailsBinding implements ViewBinding {
    /**
     * Root of the screen; also exposed publicly as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.button_zenlaToDetails_save'
     */
    @NonNull
    public final FormButtonPrimary saveButton;

    /**
     * The root layout itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 'R.id.recycler_zenlaToDetails'
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 'R.id.view_zenlaToDetails_divider'
     */
    @NonNull
    public final View dividerView;

    /**
     * Private, so instances come only from bind; rootView and contentLayout always receive the
     * same object.
     */
    private ZenlaToDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FormButtonPrimary saveButton, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenlaToDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params to the inflated root without adopting it; the root is
        // added only when attachToParent is true.
        View root = inflater.inflate(app.resources.LayoutIds.fragment_workout_builder_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenlaToDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A break reaches the throw with id on the failed lookup; if the save button is found but
        // the RecyclerView is not, the message names recycler_zenlaToDetails and the divider is
        // never checked.
        missingId: {
            id = app.resources.ViewIds.button_zenlaToDetails_save;
            // The assignment casts the looked-up view, so this id must belong to a
            // FormButtonPrimary or a subclass.
            FormButtonPrimary saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Taken from the root itself rather than looked up, so it needs no null check and can
            // never be reported missing; the root must be a ConstraintLayout or the cast throws.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = app.resources.ViewIds.recycler_zenlaToDetails;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.view_zenlaToDetails_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as contentLayout, in the constructor's
            // parameter order.
            return new ZenlaToDetailsBinding((ConstraintLayout) rootView, saveButton,
                    contentLayout, recyclerView, dividerView);
        }
        // getResourceName gives the readable resource name for the numeric id in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
