/*
 * Binds the fragment_goggles_watch_simulation layout to two typed fields. inflate loads the
 * layout, attaches it when asked, and calls bind. bind requires both imageDravaNiaBack and
 * pagerDravaNia among the root's descendants and throws with the missing view's resource name
 * otherwise. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DravaNiaBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageDravaNiaBack;
    public final ViewPager2 pagerDravaNia;

    private DravaNiaBinding(ConstraintLayout rootView, ImageView backImage, ViewPager2 pager) {
        this.rootView = rootView;
        this.imageDravaNiaBack = backImage;
        this.pagerDravaNia = pager;
    }

    /**
     * The back image is looked up first, so if both views are missing the message names
     * image_dravaNia_back. The pager is looked up only after the image is found.
     */
    public static DravaNiaBinding bind(View view) {
        int id = ViewIds.image_dravaNia_back;
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backImage != null) {
            id = ViewIds.pager_dravaNia;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                return new DravaNiaBinding((ConstraintLayout) view, backImage, pager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DravaNiaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate does not attach the view itself; the step below adds it only when asked, and
        // parent must then be non-null.
        View view = inflater.inflate(LayoutIds.fragment_goggles_watch_simulation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
