/*
 * Binds LayoutIds.fragment_subscription_purchased: a ConstraintLayout root with a
 * FormButtonPrimary, a Lottie animation view and two text views. inflate builds the tree and calls
 * bind, which looks up each child by id in order, casts the root in between, and constructs the
 * binding only when all are found. The first missing id ends the search with a
 * NullPointerException naming that resource. The binding sets no listeners and starts no
 * animation; callers drive the exposed views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SubscriptionPurchasedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary btnSubscriptionPurchasedBrowseWorkouts;

  /**
   * Typed as LottieAnimationView, so the view under ViewIds.image_subscriptionPurchased_check must
   * be one; the binding does not start playback.
   */
  @NonNull
  public final LottieAnimationView imageSubscriptionPurchasedCheck;

  /**
   * Same object as rootView; public here, while rootView stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout rootViewGroup;

  @NonNull
  public final TextView textSubscriptionPurchasedNo;

  @NonNull
  public final TextView textSubscriptionPurchasedTitle;

  private SubscriptionPurchasedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary btnSubscriptionPurchasedBrowseWorkouts,
      @NonNull LottieAnimationView imageSubscriptionPurchasedCheck,
      @NonNull ConstraintLayout rootViewGroup, @NonNull TextView textSubscriptionPurchasedNo,
      @NonNull TextView textSubscriptionPurchasedTitle) {
    this.rootView = rootView;
    this.btnSubscriptionPurchasedBrowseWorkouts = btnSubscriptionPurchasedBrowseWorkouts;
    this.imageSubscriptionPurchasedCheck = imageSubscriptionPurchasedCheck;
    this.rootViewGroup = rootViewGroup;
    this.textSubscriptionPurchasedNo = textSubscriptionPurchasedNo;
    this.textSubscriptionPurchasedTitle = textSubscriptionPurchasedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attachToParent true needs a
    // non-null parent, and the view is added before bind runs.
    View root = inflater.inflate(LayoutIds.fragment_subscription_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPurchasedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Order is the button, the animation, then the two texts. If only the title is missing, id
      // is ViewIds.text_subscriptionPurchased_title at the break and the message names it.
      id = ViewIds.btn_subscriptionPurchased_browseWorkouts;
      FormButtonPrimary btnSubscriptionPurchasedBrowseWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionPurchasedBrowseWorkouts == null) {
        break missingId;
      }

      id = ViewIds.image_subscriptionPurchased_check;
      LottieAnimationView imageSubscriptionPurchasedCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscriptionPurchasedCheck == null) {
        break missingId;
      }

      // Cast between lookups, so a ViewGroup root of another class passes the first two lookups
      // and then fails here with ClassCastException rather than the missing-id message.
      ConstraintLayout rootViewGroup = (ConstraintLayout) rootView;

      id = ViewIds.text_subscriptionPurchased_no;
      TextView textSubscriptionPurchasedNo = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionPurchasedNo == null) {
        break missingId;
      }

      id = ViewIds.text_subscriptionPurchased_title;
      TextView textSubscriptionPurchasedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionPurchasedTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor; the two TextView parameters share a type, so
      // swapping them would still compile.
      return new SubscriptionPurchasedBinding((ConstraintLayout) rootView,
          btnSubscriptionPurchasedBrowseWorkouts, imageSubscriptionPurchasedCheck, rootViewGroup,
          textSubscriptionPurchasedNo, textSubscriptionPurchasedTitle);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
