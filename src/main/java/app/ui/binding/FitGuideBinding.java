/*
 * Binds the fragment_fit_guide layout, exposing its two call-to-action views, image, description
 * and header as typed fields alongside the ConstraintLayout root. inflate produces the tree and
 * delegates to bind, which looks the five children up by id in a fixed order and builds an
 * instance only if all are found.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class FitGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although its id is button_fitGuide_primaryCTA, while the secondary one is a
   * FormButtonPrimary; code that needs the button type can use only the secondary one.
   */
  @NonNull
  public final TextView buttonFitGuidePrimaryCTA;

  @NonNull
  public final FormButtonPrimary buttonFitGuideSecondaryCTA;

  /**
   * Bound to image_fitGuide; description and header come from text_fitGuide_desc and
   * text_fitGuide_header.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  private FitGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryCta,
      @NonNull FormButtonPrimary secondaryCta, @NonNull ImageView image,
      @NonNull TextView description, @NonNull TextView header) {
    this.rootView = rootView;
    this.buttonFitGuidePrimaryCTA = primaryCta;
    this.buttonFitGuideSecondaryCTA = secondaryCta;
    this.image = image;
    this.description = description;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; adding to it happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_fit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The five lookups run in field order, and the first null breaks out with id naming that view.
    // For example, a missing image_fitGuide is reported even if the header is also absent, because
    // the header lookup never runs.
    missingId: {
      id = ViewIds.button_fitGuide_primaryCTA;
      TextView primaryCta = ViewBindings.findChildViewById(rootView, id);
      if (primaryCta == null) {
        break missingId;
      }

      id = ViewIds.button_fitGuide_secondaryCTA;
      FormButtonPrimary secondaryCta = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCta == null) {
        break missingId;
      }

      id = ViewIds.image_fitGuide;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.text_fitGuide_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_fitGuide_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FitGuideBinding((ConstraintLayout) rootView, primaryCta, secondaryCta, image,
          description, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
