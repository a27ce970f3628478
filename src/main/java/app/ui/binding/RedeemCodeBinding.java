/*
 * Binds the redeem code screen: a LinearLayout root holding a primary button, a text field and a
 * title. inflate creates the tree detached, attaches it only when asked, and calls bind. bind
 * finds the three children in order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

@SuppressWarnings("all")
public final class RedeemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the primary button class, so callers reach its methods without a cast.
   */
  @NonNull
  public final FormButtonPrimary buttonRedeemCodeRedeemButton;

  @NonNull
  public final EditText editRedeemCodeEditText;

  @NonNull
  public final TextView titleText;

  private RedeemCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FormButtonPrimary redeemButton, @NonNull EditText codeEditText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonRedeemCodeRedeemButton = redeemButton;
    this.editRedeemCodeEditText = codeEditText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only in the addView below. attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(LayoutIds.fragment_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCodeBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.button_redeemCode_redeemButton;
      FormButtonPrimary redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // Checked only after the button is found. If both are absent, the button id is the one
      // reported.
      id = ViewIds.edit_redeemCode_editText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = ViewIds.text_redeemCode_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new RedeemCodeBinding((LinearLayout) rootView, redeemButton, codeEditText, titleText);
    }
    // id still holds the id assigned just before the failed lookup, because break skips the later
    // assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
