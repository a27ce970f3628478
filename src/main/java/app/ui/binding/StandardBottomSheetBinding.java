/*
 * Binds a bottom sheet with negative and positive buttons, a background image, a bullet list
 * container, an inner list sheet layout, a Lottie header animation, and description and title
 * labels. The one-argument inflate delegates to the three-argument one, which builds the view and
 * calls bind. bind finds the eight children in order and throws a NullPointerException naming the
 * first missing ID. The root and listSheet are separate fields: the root is the view passed in,
 * while listSheet is looked up by its own ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class StandardBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FormButtonPrimary negative;

  public final FormButtonPrimary positive;

  public final ImageView background;

  /**
   * A LinearLayout the caller can fill with bullet rows; only the container is bound here.
   */
  public final LinearLayout bulletList;

  /**
   * Found by ID like the other children, unlike a field that reuses the root.
   */
  public final ConstraintLayout listSheet;

  public final LottieAnimationView header;

  public final TextView descriptionText;

  public final TextView titleText;

  private StandardBottomSheetBinding(ConstraintLayout rootView,
      FormButtonPrimary negative, FormButtonPrimary positive,
      ImageView background, LinearLayout bulletList,
      ConstraintLayout listSheet, LottieAnimationView header,
      TextView descriptionText, TextView titleText) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.background = background;
    this.bulletList = bulletList;
    this.listSheet = listSheet;
    this.header = header;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the missing parent is never dereferenced;
   * with no parent, the inflater has no parent to build the root's layout parameters from.
   */
  public static StandardBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StandardBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the sheet root bind expects; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_bottom_sheet_bullet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is cast to its field type before its null check; a missing view falls through to
   * the error path, but one of the wrong class throws ClassCastException.
   */
  public static StandardBottomSheetBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.bttn_standardBottomSheet_negative;
      FormButtonPrimary negative = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = ViewIds.bttn_standardBottomSheet_positive;
      FormButtonPrimary positive = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = ViewIds.image_standardBottomSheet_background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.layout_standardBottomSheet_bulletList;
      LinearLayout bulletList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bulletList == null) {
        break missingId;
      }

      id = ViewIds.layout_standardListBottomSheet;
      ConstraintLayout listSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listSheet == null) {
        break missingId;
      }

      id = ViewIds.lottie_standardBottomSheet_header;
      LottieAnimationView header = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.text_standardBottomSheet_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_standardBottomSheet_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the arguments follow the lookup order.
      return new StandardBottomSheetBinding((ConstraintLayout) rootView, negative, positive,
          background, bulletList, listSheet, header, descriptionText, titleText);
    }
    // Example: with the header animation missing, the five earlier lookups passed, and the message
    // ends in id/lottie_standardBottomSheet_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
