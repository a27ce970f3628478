/*
 * Inflates or wraps the personalized tutorial screen, exposing three option rows, a primary button
 * and two TextViews. Each option row is an included view that bind wraps with
 * OptionListItemBinding.bind as soon as it is found, so the fields hold bindings rather than raw
 * views. The six lookups run in a fixed order, and the first missing one ends the method with a
 * NullPointerException naming its ID. inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.fragment_personalized_tutorial
 */
public final class PersonalizedTutorialBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Each of the three option fields has the same binding type but is built from its own view
     * under a different ID.
     */
    public final OptionListItemBinding layoutPersonalizedTutorialFirstOption;

    public final OptionListItemBinding layoutPersonalizedTutorialSecondOption;

    public final OptionListItemBinding layoutPersonalizedTutorialThirdOption;

    /**
     * Typed as FormButtonPrimary regardless of the field's name. A view of another class under
     * this ID fails at the lookup's assignment.
     */
    public final FormButtonPrimary textPersonalizedTutorialCompatibleDevice;

    public final TextView desc;

    public final TextView title;

    private PersonalizedTutorialBinding(ConstraintLayout root,
            OptionListItemBinding firstOption,
            OptionListItemBinding secondOption,
            OptionListItemBinding thirdOption, FormButtonPrimary compatibleDevice,
            TextView desc, TextView title) {
        this.root = root;
        this.layoutPersonalizedTutorialFirstOption = firstOption;
        this.layoutPersonalizedTutorialSecondOption = secondOption;
        this.layoutPersonalizedTutorialThirdOption = thirdOption;
        this.textPersonalizedTutorialCompatibleDevice = compatibleDevice;
        this.desc = desc;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PersonalizedTutorialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added only when attachToParent is true, with parent then
        // required to be non-null.
        View root = inflater.inflate(LayoutIds.fragment_personalized_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonalizedTutorialBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so the code after the block can report whichever one
            // returned null.
            id = ViewIds.layout_personalizedTutorial_firstOption;
            View firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption != null) {
                // Wrapped immediately, before the next lookup. Exceptions from
                // OptionListItemBinding.bind propagate as they are and are not reported as a
                // missing ID.
                OptionListItemBinding binding1 = OptionListItemBinding.bind(firstOption);
                id = ViewIds.layout_personalizedTutorial_secondOption;
                View secondOption = ViewBindings.findChildViewById(rootView, id);
                if (secondOption != null) {
                    // Second row, wrapped the same way and before the third is searched for.
                    OptionListItemBinding binding2 = OptionListItemBinding.bind(secondOption);
                    id = ViewIds.layout_personalizedTutorial_thirdOption;
                    View thirdOption = ViewBindings.findChildViewById(rootView, id);
                    if (thirdOption != null) {
                        OptionListItemBinding binding3 = OptionListItemBinding.bind(thirdOption);
                        id = ViewIds.text_personalizedTutorial_compatibleDevice;
                        // ViewBindings.findChildViewById is generic, so the cast to
                        // FormButtonPrimary happens at this assignment and fails with
                        // ClassCastException for another view class.
                        FormButtonPrimary compatibleDevice = ViewBindings.findChildViewById(rootView, id);
                        if (compatibleDevice != null) {
                            id = ViewIds.text_personalizedTutorial_desc;
                            TextView desc = ViewBindings.findChildViewById(rootView, id);
                            if (desc != null) {
                                id = ViewIds.text_personalizedTutorial_title;
                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // The root is cast last, after every lookup and nested bind
                                    // has succeeded.
                                    return new PersonalizedTutorialBinding((ConstraintLayout) rootView, binding1, binding2, binding3, compatibleDevice, desc, title);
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
        // Example: if all three options and the button are found but
        // ViewIds.text_personalizedTutorial_desc is not, id holds that ID and the message names
        // its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
