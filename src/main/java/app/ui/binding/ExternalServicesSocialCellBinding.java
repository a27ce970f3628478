/*
 * Binds the social-service cell and exposes its arrow and icon images, its two text views, and its
 * root under the name socialContainer. inflate builds the cell, optionally attaches it, and defers
 * to bind. bind resolves the children in declaration order and throws a NullPointerException
 * naming the first missing id, so callers never get an instance with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ExternalServicesSocialCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageExternalServicesSocialArrow;

  public final ImageView imageExternalServicesSocialIcon;

  @NonNull
  public final ConstraintLayout socialContainer;

  public final TextView textExternalServicesSocialConnection;

  public final TextView textExternalServicesSocialTitle;

  private ExternalServicesSocialCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView socialArrow, @NonNull ImageView socialIcon,
      @NonNull ConstraintLayout socialContainer, @NonNull TextView connection,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageExternalServicesSocialArrow = socialArrow;
    this.imageExternalServicesSocialIcon = socialIcon;
    this.socialContainer = socialContainer;
    this.textExternalServicesSocialConnection = connection;
    this.textExternalServicesSocialTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalServicesSocialCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell root and not the parent, which the
    // cast in bind relies on; when attachToParent is set, the cell is added after inflation.
    View root = inflater.inflate(LayoutIds.cell_external_services_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalServicesSocialCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every break comes right after id is assigned, which is what lets the compiler accept the
    // read of id after the block. A new lookup must keep that order.
    missingId: {
      id = ViewIds.image_externalServices_socialArrow;
      ImageView socialArrow = ViewBindings.findChildViewById(rootView, id);
      if (socialArrow == null) {
        break missingId;
      }

      id = ViewIds.image_externalServices_socialIcon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      // socialContainer is the root itself, so it needs no lookup and leaves id unchanged. If the
      // connection text is missing next, id has already moved on, and the report names that text
      // view rather than the icon.
      ConstraintLayout socialContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_externalServices_socialConnection;
      TextView connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = ViewIds.text_externalServices_socialTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as the value getRoot returns and once as socialContainer,
      // so both fields refer to the same view.
      return new ExternalServicesSocialCellBinding((ConstraintLayout) rootView, socialArrow,
          socialIcon, socialContainer, connection, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
