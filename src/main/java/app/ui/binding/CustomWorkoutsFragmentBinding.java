/*
 * Binds the custom-workouts fragment layout. inflate creates the view tree and passes its root to
 * bind, which finds the banner view and wraps it in a nested BrickingBannerBinding. bind then
 * finds the RecyclerView and stores both in a holder whose root is the layout's ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomWorkoutsFragmentBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    
    public final BrickingBannerBinding bannerBinding;
    
    public final RecyclerView recyclerCustomWorkoutsList;

    private CustomWorkoutsFragmentBinding(
            ConstraintLayout root,
            BrickingBannerBinding bannerBinding,
            RecyclerView workoutsList) {
        this.root = root;
        this.bannerBinding = bannerBinding;
        this.recyclerCustomWorkoutsList = workoutsList;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    public static CustomWorkoutsFragmentBinding bind(View rootView) {
        
        int viewId = app.resources.ViewIds.layout_content_bricking_banner;
        View bannerBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (bannerBinding != null) {
            // The banner is bound through its own binding class, using the found view as that
            // binding's root. Any exception from this call propagates before the list is sought.
            BrickingBannerBinding binding_bannerBinding = BrickingBannerBinding.bind(bannerBinding);
            
            viewId = app.resources.ViewIds.recycler_customWorkouts_list;
            RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, viewId);
            if (workoutsList != null) {
                
                return new CustomWorkoutsFragmentBinding(
                        (ConstraintLayout) rootView,
                        binding_bannerBinding,
                        workoutsList);
            }
        }
        // viewId names layout_content_bricking_banner or recycler_customWorkouts_list, whichever
        // lookup came back null.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Inflates with attachToParent always passed as false and attaches afterwards, so parent must
     * be non-null when attachToParent is true.
     */
    public static CustomWorkoutsFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                app.resources.LayoutIds.fragment_custom_workouts,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
}
