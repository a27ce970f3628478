/*
 * Holds typed references to the child views of a goggles tab cell, among them an image badge, a
 * Lottie animation and a progress bar. Only bind is offered, so callers supply an already inflated
 * view whose root is a ConstraintLayout. bind looks each child up in a fixed order and stops at
 * the first one missing. The constructor stores the root twice, as rootView for getRoot and as the
 * public rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

public final class GogglesTabBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageGogglesTab;

    public final ImageView imageGogglesTabRedDot;

    public final LottieAnimationView lottieGogglesTabSync;

    public final ProgressBar progressGogglesTabOta;

    // The root view itself
    public final ConstraintLayout rootLayout;

    public final TextView textGogglesTabNew;

    public final TextView textGogglesTabTitle;

    private GogglesTabBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, ProgressBar progressBar, ConstraintLayout rootLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageGogglesTab = imageView;
        this.imageGogglesTabRedDot = imageView2;
        this.lottieGogglesTabSync = lottieAnimationView;
        this.progressGogglesTabOta = progressBar;
        this.rootLayout = rootLayout;
        this.textGogglesTabNew = textView;
        this.textGogglesTabTitle = textView2;
    }

    public static GogglesTabBinding bind(View view) {
        // i always holds the ID of the lookup being attempted, so when a nesting level fails the
        // exception below names exactly that view; e.g. if image_gogglesTab is found but the red
        // dot is not, i is image_gogglesTab_redDot at the throw.
        int i = ViewIds.image_gogglesTab;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.image_gogglesTab_redDot;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.lottie_gogglesTab_sync;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                if (lottieAnimationView != null) {
                    i = ViewIds.progress_gogglesTab_ota;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        // The root is taken by cast rather than by findChildViewById, which
                        // searches only beneath the given view; i is left unchanged here because
                        // this step cannot fail as a lookup.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        i = ViewIds.text_gogglesTab_new;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = ViewIds.text_gogglesTab_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The same ConstraintLayout goes in as the first and the sixth
                                // argument, so rootView and rootLayout refer to one object.
                                return new GogglesTabBinding(rootLayout, imageView, imageView2, lottieAnimationView, progressBar, rootLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
