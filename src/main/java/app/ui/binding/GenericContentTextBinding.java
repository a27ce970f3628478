/*
 * Binds LayoutIds.cell_generic_content_text, a ConstraintLayout root with a content text view and
 * a title text view. inflate builds the tree and passes it to bind, which finds content first and
 * then title by id. It builds the binding only if both exist and otherwise throws a
 * NullPointerException naming the id that failed.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Final fields and a private constructor mean each instance holds exactly the two views found at
 * bind time.
 */
public final class GenericContentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGenericContentTextContent;

  @NonNull
  public final TextView textGenericContentTextTitle;

  private GenericContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGenericContentTextContent,
      @NonNull TextView textGenericContentTextTitle) {
    this.rootView = rootView;
    this.textGenericContentTextContent = textGenericContentTextContent;
    this.textGenericContentTextTitle = textGenericContentTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attaching, when requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_generic_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericContentTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // If content is missing, title is never searched, and the message names
      // ViewIds.text_genericContentText_content even when title is missing too.
      id = ViewIds.text_genericContentText_content;
      TextView textGenericContentTextContent = ViewBindings.findChildViewById(rootView, id);
      if (textGenericContentTextContent == null) {
        break missingId;
      }

      id = ViewIds.text_genericContentText_title;
      TextView textGenericContentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGenericContentTextTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-id message.
      return new GenericContentTextBinding((ConstraintLayout) rootView,
          textGenericContentTextContent, textGenericContentTextTitle);
    }
    // Reached only through a break; id then holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
