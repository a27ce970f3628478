package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * One export format option. Its screen looks the title, description and radio button up in the
 * root itself, so only the root is bound.
 */
public final class SwimExportOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SwimExportOptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimExportOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_swim_export_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimExportOptionBinding bind(@NonNull View rootView) {
    return new SwimExportOptionBinding((ConstraintLayout) rootView);
  }
}
