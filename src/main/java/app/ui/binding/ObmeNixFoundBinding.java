/*
 * Binds LayoutIds.fragment_no_goggles_found: a ConstraintLayout root with a FormButtonPrimary, two
 * image views and three text views. inflate builds the tree and hands it to bind, which looks up
 * each child by id in order and constructs the binding only when all six are found. The first
 * missing id stops the search and raises a NullPointerException carrying that resource's name. No
 * listeners or text are set here; callers configure the exposed views.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ObmeNixFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the FormButtonPrimary widget class, so the view under ViewIds.bttn_pair_obmeNix must
   * be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FormButtonPrimary bttnPairObmeNix;

  @NonNull
  public final ImageView imagePairObmeNix;

  @NonNull
  public final ImageView imagePairObmeNixSkip;

  /**
   * Read from ViewIds.text_firstPair_title, an id outside the pair_obmeNix group that the other
   * children use.
   */
  @NonNull
  public final TextView textFirstPairTitle;

  @NonNull
  public final TextView textPairObmeNixCustomerSupport;

  @NonNull
  public final TextView textPairObmeNixDesc;

  /**
   * Private; only bind calls it, after every argument has been checked non-null.
   */
  private ObmeNixFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary bttnPairObmeNix, @NonNull ImageView imagePairObmeNix,
      @NonNull ImageView imagePairObmeNixSkip, @NonNull TextView textFirstPairTitle,
      @NonNull TextView textPairObmeNixCustomerSupport,
      @NonNull TextView textPairObmeNixDesc) {
    this.rootView = rootView;
    this.bttnPairObmeNix = bttnPairObmeNix;
    this.imagePairObmeNix = imagePairObmeNix;
    this.imagePairObmeNixSkip = imagePairObmeNixSkip;
    this.textFirstPairTitle = textFirstPairTitle;
    this.textPairObmeNixCustomerSupport = textPairObmeNixCustomerSupport;
    this.textPairObmeNixDesc = textPairObmeNixDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObmeNixFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_no_goggles_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObmeNixFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Lookup order is the button, the two images, then the three texts. With the button and
      // first image present but the skip image absent, id is ViewIds.image_pair_obmeNix_skip at
      // the break and no text view is searched.
      id = ViewIds.bttn_pair_obmeNix;
      FormButtonPrimary bttnPairObmeNix = ViewBindings.findChildViewById(rootView, id);
      if (bttnPairObmeNix == null) {
        break missingId;
      }

      id = ViewIds.image_pair_obmeNix;
      ImageView imagePairObmeNix = ViewBindings.findChildViewById(rootView, id);
      if (imagePairObmeNix == null) {
        break missingId;
      }

      id = ViewIds.image_pair_obmeNix_skip;
      ImageView imagePairObmeNixSkip = ViewBindings.findChildViewById(rootView, id);
      if (imagePairObmeNixSkip == null) {
        break missingId;
      }

      id = ViewIds.text_firstPair_title;
      TextView textFirstPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFirstPairTitle == null) {
        break missingId;
      }

      id = ViewIds.text_pair_obmeNix_customerSupport;
      TextView textPairObmeNixCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (textPairObmeNixCustomerSupport == null) {
        break missingId;
      }

      id = ViewIds.text_pair_obmeNix_desc;
      TextView textPairObmeNixDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPairObmeNixDesc == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException even though every child is present.
      return new ObmeNixFoundBinding((ConstraintLayout) rootView, bttnPairObmeNix,
          imagePairObmeNix, imagePairObmeNixSkip, textFirstPairTitle,
          textPairObmeNixCustomerSupport, textPairObmeNixDesc);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
