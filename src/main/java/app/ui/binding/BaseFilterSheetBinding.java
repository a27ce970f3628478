/*
 * Binds a filter bottom sheet layout to typed fields. Either inflate overload produces the root
 * view and passes it to bind, which checks each required child in a fixed order and stops at the
 * first one that is absent. The result exposes the sheet's button, texts, progress bar, options
 * list and gradient view, with content pointing at the root itself. All fields are set once in the
 * private constructor, so a binding can only be made through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class BaseFilterSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final FormButtonPrimary showButton;

  /**
   * The same object as the root view, not a separate child; bind fills it by casting the root
   * rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView titleText;

  private BaseFilterSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradient, @NonNull FormButtonPrimary showButton,
      @NonNull ConstraintLayout content, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView optionsRecycler, @NonNull TextView cancelText,
      @NonNull TextView clearText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.showButton = showButton;
    this.content = content;
    this.progressBar = progressBar;
    this.optionsRecycler = optionsRecycler;
    this.cancelText = cancelText;
    this.clearText = clearText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent supplies layout params; the caller
    // adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed through, so the view handed to
    // bind is always the inflated layout's root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_base_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFilterSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the block with id still holding that view's ID, so only the
    // first absent view, in the order checked here, is reported.
    missingId: {
      id = ViewIds.baseFilterSheet_bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = ViewIds.bttn_baseFilterSheet_show;
      FormButtonPrimary showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      // No lookup is made for content, so it can never trigger the missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.progressBar_baseFilterSheet;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_baseFilterSheet_options;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = ViewIds.text_baseFilterSheet_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.text_baseFilterSheet_clear;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = ViewIds.text_baseFilterSheet_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BaseFilterSheetBinding((ConstraintLayout) rootView, bottomGradient, showButton,
          content, progressBar, optionsRecycler, cancelText, clearText, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, a missing title gives the name of text_baseFilterSheet_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
