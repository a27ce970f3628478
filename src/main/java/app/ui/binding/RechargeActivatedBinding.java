/*
 * Gives typed access to the views of the fragment_recharge_activated layout: a FormButtonPrimary,
 * a background image, a Space, a title and two overlay views, plus container, which is the root
 * itself. inflate creates the layout and calls bind. bind looks up six children in a fixed order,
 * throws with the resource name of the first one absent, and otherwise wraps them together with
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class RechargeActivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FormButtonPrimary primaryButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * container is the same object as root, because bind takes it by casting rootView rather than by
   * looking it up under an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  /**
   * overlay and overlay2 are typed as plain View, so any view class under their ids passes the
   * lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final View overlay2;

  private RechargeActivatedBinding(@NonNull final ConstraintLayout root,
      @NonNull final FormButtonPrimary primaryButton, @NonNull final ImageView backgroundImage,
      @NonNull final ConstraintLayout container, @NonNull final Space space,
      @NonNull final TextView title, @NonNull final View overlay,
      @NonNull final View overlay2) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.space = space;
    this.title = title;
    this.overlay = overlay;
    this.overlay2 = overlay2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToRoot false returns the fragment root itself. The root is added to
   * parent only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static RechargeActivatedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.fragment_recharge_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RechargeActivatedBinding.bind(root);
  }

  @NonNull
  public static RechargeActivatedBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left on the failing lookup, and that id is
    // reported below.
    missingId: {
      id = app.resources.ViewIds.button_rechargeActivated_continue;
      final FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_rechargeActivated_background;
      final ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is cast after the button and image lookups. A root that is not a ConstraintLayout
      // therefore gives NullPointerException if either of those two views is absent, and
      // ClassCastException otherwise.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.space_rechargeActivated;
      final Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_rechargeActivated_title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_rechargeActivated_overlay;
      final View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_rechargeActivated_overlay2;
      final View overlay2 = ViewBindings.findChildViewById(rootView, id);
      if (overlay2 == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and container always refer to the same
      // view.
      return new RechargeActivatedBinding((ConstraintLayout) rootView, primaryButton,
          backgroundImage, container, space, title, overlay, overlay2);
    }
    // The message carries the resource name of the failing id, for example
    // view_rechargeActivated_overlay2 when only that view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
