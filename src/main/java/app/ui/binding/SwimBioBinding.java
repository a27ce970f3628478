/*
 * Binds a LinearLayout holding eight text views. Only bind is offered, so the caller must supply
 * an already-inflated root. bind looks up each text view by id and throws, naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SwimBioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBioBackstroke;

  @NonNull
  public final TextView textBioBreaststroke;

  @NonNull
  public final TextView textBioButterfly;

  @NonNull
  public final TextView textBioDrills;

  @NonNull
  public final TextView textBioFreestyle;

  @NonNull
  public final TextView textBioMedley;

  @NonNull
  public final TextView textBioMixed;

  @NonNull
  public final TextView textBioOpenWater;

  /**
   * All eight parameters after the root are TextView, so the call in bind must keep this order. A
   * swap compiles and silently puts a view in the wrong field.
   */
  private SwimBioBinding(@NonNull LinearLayout rootView, @NonNull TextView backstrokeText,
      @NonNull TextView breaststrokeText, @NonNull TextView butterflyText,
      @NonNull TextView drillsText, @NonNull TextView freestyleText, @NonNull TextView medleyText,
      @NonNull TextView mixedText, @NonNull TextView openWaterText) {
    this.rootView = rootView;
    this.textBioBackstroke = backstrokeText;
    this.textBioBreaststroke = breaststrokeText;
    this.textBioButterfly = butterflyText;
    this.textBioDrills = drillsText;
    this.textBioFreestyle = freestyleText;
    this.textBioMedley = medleyText;
    this.textBioMixed = mixedText;
    this.textBioOpenWater = openWaterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all eight ids. The root itself is
   * never matched by findChildViewById.
   */
  @NonNull
  public static SwimBioBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the first missing view. For example, id equals
    // text_bio_drills when backstroke, breaststroke and butterfly were found but drills was not.
    missingId: {
      id = app.resources.ViewIds.text_bio_backstroke;
      TextView backstrokeText = ViewBindings.findChildViewById(rootView, id);
      if (backstrokeText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_breaststroke;
      TextView breaststrokeText = ViewBindings.findChildViewById(rootView, id);
      if (breaststrokeText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_butterfly;
      TextView butterflyText = ViewBindings.findChildViewById(rootView, id);
      if (butterflyText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_drills;
      TextView drillsText = ViewBindings.findChildViewById(rootView, id);
      if (drillsText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_freestyle;
      TextView freestyleText = ViewBindings.findChildViewById(rootView, id);
      if (freestyleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_medley;
      TextView medleyText = ViewBindings.findChildViewById(rootView, id);
      if (medleyText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_mixed;
      TextView mixedText = ViewBindings.findChildViewById(rootView, id);
      if (mixedText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_bio_openWater;
      TextView openWaterText = ViewBindings.findChildViewById(rootView, id);
      if (openWaterText == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than earlier.
      return new SwimBioBinding((LinearLayout) rootView, backstrokeText, breaststrokeText,
          butterflyText, drillsText, freestyleText, medleyText, mixedText, openWaterText);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
