/*
 * Gives typed access to the call-to-action button, background image, description and title of the
 * LayoutIds.pager_walkthrough layout. inflate creates the tree and delegates to bind. bind checks
 * the four ids in order and either builds the binding or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class WalkthroughPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnWalkthroughCta;

  @NonNull
  public final ImageView imageWalkthroughBackground;

  @NonNull
  public final TextView textWalkthroughDescription;

  @NonNull
  public final TextView textWalkthroughTitle;

  /**
   * The parameter names differ from the fields. For example, ctaButton fills bttnWalkthroughCta
   * and backgroundImage fills imageWalkthroughBackground. Both texts share the TextView type, so
   * their order must match bind's call.
   */
  private WalkthroughPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary ctaButton, @NonNull ImageView backgroundImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bttnWalkthroughCta = ctaButton;
    this.imageWalkthroughBackground = backgroundImage;
    this.textWalkthroughDescription = descriptionText;
    this.textWalkthroughTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being added. Attaching happens next only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pager_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughPagerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first and breaks out on null. After the block, id holds the first
    // missing id, and a full pass returns from inside instead.
    missingId: {
      id = ViewIds.bttn_walkthrough_cta;
      FormButtonPrimary ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.image_walkthrough_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.text_walkthrough_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_walkthrough_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A missing child is therefore
      // reported before a wrong root type throws ClassCastException.
      return new WalkthroughPagerBinding((ConstraintLayout) rootView, ctaButton, backgroundImage,
          descriptionText, titleText);
    }
    // For example, a layout lacking only the description reaches this point with id equal to
    // ViewIds.text_walkthrough_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
