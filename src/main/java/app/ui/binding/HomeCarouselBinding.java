/*
 * Binds a carousel made of a ViewPager2 and a TabLayout under a ConstraintLayout root. inflate
 * uses the layout cell_home_whats_new, adds it to parent only on request, then calls bind. bind
 * looks up the pager before the tabs and throws with the resource name of whichever is missing.
 * The binding holds the two widgets without connecting them to each other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HomeCarouselBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    private HomeCarouselBinding(
            ConstraintLayout root,
            ViewPager2 pager,
            TabLayout tabs
    ) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
    }

    public static HomeCarouselBinding bind(View view) {
        int id = ViewIds.pager_home_carousel;
        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
        if (pager != null) {
            id = ViewIds.tab_home_carousel;
            // Checked only once the pager is found, so when both are missing the error names the
            // pager.
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs != null) {
                return new HomeCarouselBinding((ConstraintLayout) view, pager, tabs);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeCarouselBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.cell_home_whats_new, parent, false);
        // attachToParent true needs a non-null parent. Adding happens after inflation, so bind
        // still receives the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
