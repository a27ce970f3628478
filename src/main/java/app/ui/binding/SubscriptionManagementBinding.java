/*
 * Binds the fragment_subscription_management layout: a LinearLayout root with one divider View and
 * four TextViews. inflate creates the layout and passes its root to bind. bind finds the five
 * children by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View dividerTorvaLiaFirstTop;

  @NonNull
  public final TextView textTorvaLiaFirst;

  @NonNull
  public final TextView textTorvaLiaSecond;

  @NonNull
  public final TextView textTorvaLiaThird;

  @NonNull
  public final TextView textTorvaLiaTos;

  /**
   * Parameter names differ from the field names, and the assignments below map them in order. bind
   * must pass views in this same order, since four of them are TextViews.
   */
  private SubscriptionManagementBinding(@NonNull LinearLayout rootView,
      @NonNull View firstDivider, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView tosText) {
    this.rootView = rootView;
    this.dividerTorvaLiaFirstTop = firstDivider;
    this.textTorvaLiaFirst = firstText;
    this.textTorvaLiaSecond = secondText;
    this.textTorvaLiaThird = thirdText;
    this.textTorvaLiaTos = tosText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params. A true flag then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.fragment_subscription_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider_torvaLia_first_top;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.text_torvaLia_first;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.text_torvaLia_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.text_torvaLia_third;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.text_torvaLia_tos;
      TextView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new SubscriptionManagementBinding((LinearLayout) rootView, firstDivider, firstText,
          secondText, thirdText, tosText);
    }
    // For example, if the divider and first text are found but text_torvaLia_second is absent, id
    // holds that id and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
