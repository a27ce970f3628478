/*
 * Binds a management screen: a ConstraintLayout root with three images, a divider and two included
 * info sections, each wrapped in an AccessoryInfoBinding. bind looks these up in a fixed order and
 * binds each section as soon as it is found. It throws, naming the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class TalreVexManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * brandInfo and modelInfo are separate instances of the same binding type, each wrapping its own
   * included view.
   */
  @NonNull
  public final AccessoryInfoBinding brandInfo;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AccessoryInfoBinding modelInfo;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final ImageView watchIcon;

  /**
   * The three ImageView parameters and the two AccessoryInfoBinding parameters share types, so
   * bind's call must keep this order or fields get swapped without a compile error.
   */
  private TalreVexManagementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView plusIcon, @NonNull ImageView watchIcon,
      @NonNull AccessoryInfoBinding brandInfo, @NonNull AccessoryInfoBinding modelInfo,
      @NonNull View divider) {
    this.rootView = rootView;
    this.logo = logo;
    this.plusIcon = plusIcon;
    this.watchIcon = watchIcon;
    this.brandInfo = brandInfo;
    this.modelInfo = modelInfo;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreVexManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so bind gets the layout root. It is attached afterwards only
    // on request, and parent is then required to be non-null.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_goggles_swim_spa_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreVexManagementBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the first lookup that returned null, and the later
    // lookups never run.
    missingId: {
      id = app.resources.ViewIds.image_talreVexManagement_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_talreVexManagement_plus;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_talreVexManagement_watch;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_talreVexManagement_brandInfo;
      // This view is fetched as a plain View and handed to AccessoryInfoBinding.bind. That bind
      // may throw its own error, naming an id inside the section, before the later ids here are
      // checked.
      View brandInfo = ViewBindings.findChildViewById(rootView, id);
      if (brandInfo == null) {
        break missingId;
      }
      AccessoryInfoBinding binding_brandInfo = AccessoryInfoBinding.bind(brandInfo);

      id = app.resources.ViewIds.layout_talreVexManagement_modelInfo;
      View modelInfo = ViewBindings.findChildViewById(rootView, id);
      if (modelInfo == null) {
        break missingId;
      }
      AccessoryInfoBinding binding_modelInfo = AccessoryInfoBinding.bind(modelInfo);

      id = app.resources.ViewIds.view_talreVexManagement_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only after all six lookups
      // pass.
      return new TalreVexManagementBinding((ConstraintLayout) rootView, logo, plusIcon, watchIcon,
          binding_brandInfo, binding_modelInfo, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
