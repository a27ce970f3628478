/*
 * Binds the single label view of the cell_external_services_label layout. inflate creates the
 * layout and passes its root to bind, which looks up text_externalServices_label and either wraps
 * it together with the root or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalServicesLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textExternalServicesLabel;

  private ExternalServicesLabelBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView label) {
    this.root = root;
    this.textExternalServicesLabel = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToRoot false makes the call return the new root rather than parent, and
   * the root is then added with parent.addView. For that reason parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ExternalServicesLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.cell_external_services_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExternalServicesLabelBinding.bind(root);
  }

  @NonNull
  public static ExternalServicesLabelBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = app.resources.ViewIds.text_externalServices_label;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // the label lookup has already succeeded.
      return new ExternalServicesLabelBinding((ConstraintLayout) rootView, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
