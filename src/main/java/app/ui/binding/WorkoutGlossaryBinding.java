/*
 * Binds a glossary view whose root is a LinearLayout, and exposes an image, two tables and five
 * texts as public final fields. There is no inflate method, so a caller hands an existing tree to
 * bind. bind looks up the eight children in a fixed order and stops at the first null. Only a
 * complete set reaches the private constructor; otherwise bind throws with the missing view's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * View binding that holds references to the workout glossary views.
 */
public final class WorkoutGlossaryBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so bind requires the root it is given to be of that
   * type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView howToReadImage;

  /**
   * Table of the drills.
   */
  @NonNull
  public final TableLayout drillsTable;

  /**
   * Table of the strokes.
   */
  @NonNull
  public final TableLayout strokesTable;

  @NonNull
  public final TextView abbreviationText;

  @NonNull
  public final TextView drillsText;

  @NonNull
  public final TextView effortLevelText;

  @NonNull
  public final TextView howToReadText;

  @NonNull
  public final TextView strokesText;

  /**
   * Parameters line up by position with the call at the end of bind. The five TextViews share one
   * type, so swapping two of them would compile and then bind the wrong views without any error.
   */
  private WorkoutGlossaryBinding(@NonNull LinearLayout root, @NonNull ImageView howToReadImage,
      @NonNull TableLayout drillsTable, @NonNull TableLayout strokesTable,
      @NonNull TextView abbreviationText, @NonNull TextView drillsText,
      @NonNull TextView effortLevelText, @NonNull TextView howToReadText,
      @NonNull TextView strokesText) {
    this.root = root;
    this.howToReadImage = howToReadImage;
    this.drillsTable = drillsTable;
    this.strokesTable = strokesTable;
    this.abbreviationText = abbreviationText;
    this.drillsText = drillsText;
    this.effortLevelText = effortLevelText;
    this.howToReadText = howToReadText;
    this.strokesText = strokesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkoutGlossaryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block gives the eight lookups a single exit for failure. Each break lands on the
    // code after the block, where id still holds the lookup that failed. For example, a missing
    // strokes table is the one reported even if later texts are missing too.
    missingId: {
      id = ViewIds.image_workoutGlossary_howToRead;
      ImageView howToReadImage = ViewBindings.findChildViewById(rootView, id);
      if (howToReadImage == null) {
        break missingId;
      }

      id = ViewIds.table_workoutGlossary_drills;
      TableLayout drillsTable = ViewBindings.findChildViewById(rootView, id);
      if (drillsTable == null) {
        break missingId;
      }

      id = ViewIds.table_workoutGlossary_strokes;
      TableLayout strokesTable = ViewBindings.findChildViewById(rootView, id);
      if (strokesTable == null) {
        break missingId;
      }

      id = ViewIds.text_workoutGlossary_abbreviation;
      TextView abbreviationText = ViewBindings.findChildViewById(rootView, id);
      if (abbreviationText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutGlossary_drills;
      TextView drillsText = ViewBindings.findChildViewById(rootView, id);
      if (drillsText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutGlossary_effortLevel;
      TextView effortLevelText = ViewBindings.findChildViewById(rootView, id);
      if (effortLevelText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutGlossary_howToRead;
      TextView howToReadText = ViewBindings.findChildViewById(rootView, id);
      if (howToReadText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutGlossary_strokes;
      TextView strokesText = ViewBindings.findChildViewById(rootView, id);
      if (strokesText == null) {
        break missingId;
      }

      // This cast is reached only after all eight lookups pass, so a wrong root type shows up as
      // ClassCastException rather than through the missing id message.
      return new WorkoutGlossaryBinding((LinearLayout) rootView, howToReadImage, drillsTable,
          strokesTable, abbreviationText, drillsText, effortLevelText, howToReadText, strokesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
