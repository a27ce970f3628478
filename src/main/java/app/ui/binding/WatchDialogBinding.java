/*
 * Binds a dialog layout with a status image, two text views and two buttons. inflate creates the
 * tree and hands it to bind. bind finds the five children in a fixed order and either builds the
 * binding or throws NullPointerException, naming the first ID it could not find. The fields are
 * final and set only through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WatchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWatchDialogStatus;

  @NonNull
  public final TextView textWatchDialogStatus;

  @NonNull
  public final TextView textWatchDialogContent;

  /**
   * Both buttons share one type and differ only by ID, so a view swap between the two IDs in the
   * layout would not be caught by the type.
   */
  @NonNull
  public final FormButtonPrimary bttnWatchDialogPositive;

  @NonNull
  public final FormButtonPrimary bttnWatchDialogNegative;

  /**
   * Reached only from bind, which has already checked each view for null.
   */
  private WatchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageWatchDialogStatus, @NonNull TextView textWatchDialogStatus, @NonNull TextView textWatchDialogContent, @NonNull FormButtonPrimary bttnWatchDialogPositive, @NonNull FormButtonPrimary bttnWatchDialogNegative) {
    this.rootView = rootView;
    this.imageWatchDialogStatus = imageWatchDialogStatus;
    this.textWatchDialogStatus = textWatchDialogStatus;
    this.textWatchDialogContent = textWatchDialogContent;
    this.bttnWatchDialogPositive = bttnWatchDialogPositive;
    this.bttnWatchDialogNegative = bttnWatchDialogNegative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters but the view is not attached here. Attaching is done
    // below, and only when the flag is true; a null parent in that case makes addView throw.
    View root = inflater.inflate(LayoutIds.dialog_watch_checklist_connection_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failing ID for the
    // message after the block.
    missingId: {
      id = ViewIds.image_watchDialogStatus;
      ImageView imageWatchDialogStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageWatchDialogStatus == null) {
        break missingId;
      }

      id = ViewIds.text_watchDialogStatus;
      TextView textWatchDialogStatus = ViewBindings.findChildViewById(rootView, id);
      if (textWatchDialogStatus == null) {
        break missingId;
      }

      id = ViewIds.text_watchDialogContent;
      TextView textWatchDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textWatchDialogContent == null) {
        break missingId;
      }

      // The positive button is looked up before the negative one. If both are absent, only the
      // positive button's ID is reported.
      id = ViewIds.bttn_watchDialogPositive;
      FormButtonPrimary bttnWatchDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (bttnWatchDialogPositive == null) {
        break missingId;
      }

      id = ViewIds.bttn_watchDialogNegative;
      FormButtonPrimary bttnWatchDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (bttnWatchDialogNegative == null) {
        break missingId;
      }

      // All five children have been found by this point. The cast to ConstraintLayout can still
      // throw ClassCastException if the root is another type.
      return new WatchDialogBinding((ConstraintLayout) rootView, imageWatchDialogStatus, textWatchDialogStatus, textWatchDialogContent, bttnWatchDialogPositive, bttnWatchDialogNegative);
    }
    // id names the first missing view in lookup order, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
