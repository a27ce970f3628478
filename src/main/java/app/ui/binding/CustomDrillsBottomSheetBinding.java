/*
 * Binds the custom-drills bottom sheet. inflate creates the view tree from
 * LayoutIds.fragment_custom_drills_bottom_sheet, and bind finds seventeen children by id and
 * stores them, with the root, in final fields. The inputs, error texts, icons, groups and counters
 * come in label and name pairs. If any child is missing, bind throws a NullPointerException naming
 * the first id it could not find, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class CustomDrillsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputCustomDrillsDrillLabel;

  @NonNull
  public final EditText inputCustomDrillsDrillName;

  @NonNull
  public final TextView textCustomDrillDrillLabelError;

  @NonNull
  public final TextView drillLabelTitle;

  @NonNull
  public final TextView textCustomDrillDrillNameError;

  @NonNull
  public final TextView drillNameTitle;

  @NonNull
  public final TextView textCustomDrillsCancel;

  @NonNull
  public final TextView textCustomDrillsDescription;

  /**
   * The same object as the root, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as FormButtonPrimary, while save and cancel are plain TextViews found the same way.
   */
  @NonNull
  public final FormButtonPrimary buttonCustomDrillDelete;

  @NonNull
  public final TextView textCustomDrillsSave;

  @NonNull
  public final TextView textCustomDrillsTitle;

  /**
   * ConstraintLayout Groups; setting a Group's visibility applies it to every view the Group
   * references in the layout.
   */
  @NonNull
  public final Group groupCustomDrillDrillLabelError;

  @NonNull
  public final Group groupCustomDrillDrillNameError;

  @NonNull
  public final ImageView drillLabelErrorIcon;

  @NonNull
  public final ImageView drillNameErrorIcon;

  @NonNull
  public final TextView textCustomDrillsDrillLabelCount;

  @NonNull
  public final TextView textCustomDrillsDrillNameCount;

  /**
   * Private, so instances come only from bind; parameter names are short forms of the field names,
   * and their order differs from the lookup order in bind.
   */
  private CustomDrillsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText drillLabelInput, @NonNull EditText drillNameInput,
      @NonNull TextView drillLabelErrorText, @NonNull TextView drillLabelTitle,
      @NonNull TextView drillNameErrorText, @NonNull TextView drillNameTitle,
      @NonNull TextView cancelText, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout layout, @NonNull FormButtonPrimary deleteButton,
      @NonNull TextView saveText, @NonNull TextView titleText, @NonNull Group drillLabelErrorGroup,
      @NonNull Group drillNameErrorGroup, @NonNull ImageView drillLabelErrorIcon,
      @NonNull ImageView drillNameErrorIcon, @NonNull TextView drillLabelCount,
      @NonNull TextView drillNameCount) {
    this.rootView = rootView;
    this.inputCustomDrillsDrillLabel = drillLabelInput;
    this.inputCustomDrillsDrillName = drillNameInput;
    this.textCustomDrillDrillLabelError = drillLabelErrorText;
    this.drillLabelTitle = drillLabelTitle;
    this.textCustomDrillDrillNameError = drillNameErrorText;
    this.drillNameTitle = drillNameTitle;
    this.textCustomDrillsCancel = cancelText;
    this.textCustomDrillsDescription = descriptionText;
    this.layout = layout;
    this.buttonCustomDrillDelete = deleteButton;
    this.textCustomDrillsSave = saveText;
    this.textCustomDrillsTitle = titleText;
    this.groupCustomDrillDrillLabelError = drillLabelErrorGroup;
    this.groupCustomDrillDrillNameError = drillNameErrorGroup;
    this.drillLabelErrorIcon = drillLabelErrorIcon;
    this.drillNameErrorIcon = drillNameErrorIcon;
    this.textCustomDrillsDrillLabelCount = drillLabelCount;
    this.textCustomDrillsDrillNameCount = drillNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching; with a null parent the inflater has no container
   * from which to build layout params for the root.
   */
  @NonNull
  public static CustomDrillsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself when attachToParent is true,
   * so parent must be non-null in that case or addView throws NullPointerException.
   */
  @NonNull
  public static CustomDrillsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_custom_drills_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported while the root is already attached
    // to parent.
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all seventeen children. For example, if the delete
   * button and both groups are found but image_customDrill_drillLabel_error is not, the block is
   * left with that id and the exception names its resource.
   */
  @NonNull
  public static CustomDrillsBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // lines below.
    missingId: {
      id = ViewIds.button_customDrill_delete;
      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // FormButtonPrimary throws ClassCastException instead of the missing-view error.
      FormButtonPrimary deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.group_customDrill_drillLabel_error;
      Group drillLabelErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelErrorGroup == null) {
        break missingId;
      }

      id = ViewIds.group_customDrill_drillName_error;
      Group drillNameErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (drillNameErrorGroup == null) {
        break missingId;
      }

      id = ViewIds.image_customDrill_drillLabel_error;
      ImageView drillLabelErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.image_customDrill_drillName_error;
      ImageView drillNameErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (drillNameErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.input_customDrills_drillLabel;
      EditText drillLabelInput = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelInput == null) {
        break missingId;
      }

      id = ViewIds.input_customDrills_drillName;
      EditText drillNameInput = ViewBindings.findChildViewById(rootView, id);
      if (drillNameInput == null) {
        break missingId;
      }

      // The root cast happens after the first seven lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even if later children are missing;
      // layout and rootView are the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_customDrill_drillLabel_error;
      TextView drillLabelErrorText = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelErrorText == null) {
        break missingId;
      }

      id = ViewIds.text_customDrill_drillName_error;
      TextView drillNameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (drillNameErrorText == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_drillLabel;
      TextView drillLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelTitle == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_drillLabel_count;
      TextView drillLabelCount = ViewBindings.findChildViewById(rootView, id);
      if (drillLabelCount == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_drillName;
      TextView drillNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (drillNameTitle == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_drillName_count;
      TextView drillNameCount = ViewBindings.findChildViewById(rootView, id);
      if (drillNameCount == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = ViewIds.text_customDrills_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomDrillsBottomSheetBinding((ConstraintLayout) rootView, drillLabelInput,
          drillNameInput, drillLabelErrorText, drillLabelTitle, drillNameErrorText, drillNameTitle,
          cancelText, descriptionText, layout, deleteButton, saveText, titleText,
          drillLabelErrorGroup, drillNameErrorGroup, drillLabelErrorIcon, drillNameErrorIcon,
          drillLabelCount, drillNameCount);
    }
    // id holds the failed lookup; getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
