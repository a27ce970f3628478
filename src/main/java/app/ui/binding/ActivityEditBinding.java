/*
 * Binds the activity edit layout into typed public fields, so callers can reach the delete button,
 * the name and location inputs, the private-post switch, the tags list and the status labels
 * without doing their own lookups. inflate builds LayoutIds.fragment_activity_edit and hands the
 * new root to bind. bind looks up each of the thirteen required children by ViewIds constant in a
 * fixed order, and calls the private constructor only once all of them are found. The first absent
 * child stops the lookups and is reported by name in a NullPointerException, so a returned binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.MentionsEditTextID;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

/**
 * A viewbinding for the layout fragment_activity_edit
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * The root view itself. bind fills it by casting the given view to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnActivityEditDeleteActivity;

  /**
   * Filled from ViewIds.div_border, not from an id named after the field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView dynamicViewUserActivityEditTagsList;

  @NonNull
  public final MentionsEditTextID inputActivityEditName;

  @NonNull
  public final SwitchCompat switchActivityEditPrivatePost;

  @NonNull
  public final EditText textActivityEditLocation;

  @NonNull
  public final TextView textActivityEditStatusCount;

  @NonNull
  public final TextView textActivityEditStatusLimit;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView privatePostTitle;

  @NonNull
  public final TextView privatePostDescription;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final View viewActivityEditStatusCountAccessibility;

  /**
   * Reached only from bind, after every argument has been found non-null. Each parameter is stored
   * in the field at the same position, so the argument order in bind must match this list.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary deleteActivityButton, @NonNull View divider,
      @NonNull RecyclerView tagsRecycler, @NonNull MentionsEditTextID nameInput,
      @NonNull SwitchCompat privatePostSwitch, @NonNull EditText locationInput,
      @NonNull TextView statusCountText, @NonNull TextView statusLimitText,
      @NonNull TextView locationTitle, @NonNull TextView privatePostTitle,
      @NonNull TextView privatePostDescription, @NonNull TextView statusTitle,
      @NonNull View statusCountAccessibility) {
    this.rootView = rootView;
    this.bttnActivityEditDeleteActivity = deleteActivityButton;
    this.divider = divider;
    this.dynamicViewUserActivityEditTagsList = tagsRecycler;
    this.inputActivityEditName = nameInput;
    this.switchActivityEditPrivatePost = privatePostSwitch;
    this.textActivityEditLocation = locationInput;
    this.textActivityEditStatusCount = statusCountText;
    this.textActivityEditStatusLimit = statusLimitText;
    this.locationTitle = locationTitle;
    this.privatePostTitle = privatePostTitle;
    this.privatePostDescription = privatePostDescription;
    this.statusTitle = statusTitle;
    this.viewActivityEditStatusCountAccessibility = statusCountAccessibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout params.
   * When attachToParent is true the root is added by hand, and that path needs a non-null parent
   * or parent.addView throws. Either way bind runs on the new root, so a layout missing a required
   * id fails here.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each step writes the id here before searching, so after a break it still names the view that
    // was not found.
    int id;
    // Labeled block: a missing view breaks to the error path below, while reaching the end of the
    // block returns the finished binding.
    missingId: {
      id = ViewIds.bttn_activityEdit_deleteActivity;
      // ViewBindings.findChildViewById searches below rootView, skips rootView itself, and returns
      // null when no descendant has the id.
      FormButtonPrimary deleteActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteActivityButton == null) {
        break missingId;
      }

      // Example: if the delete button was found but no view carries div_border, id stays at
      // ViewIds.div_border. The break skips every later lookup, so only this first gap is
      // reported.
      id = ViewIds.div_border;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.dynamicView_userActivityEdit_tagsList;
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = ViewIds.input_activityEdit_name;
      MentionsEditTextID nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.switch_activityEdit_privatePost;
      SwitchCompat privatePostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privatePostSwitch == null) {
        break missingId;
      }

      id = ViewIds.text_activityEdit_location;
      EditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = ViewIds.text_activityEdit_statusCount;
      TextView statusCountText = ViewBindings.findChildViewById(rootView, id);
      if (statusCountText == null) {
        break missingId;
      }

      id = ViewIds.text_activityEdit_statusLimit;
      TextView statusLimitText = ViewBindings.findChildViewById(rootView, id);
      if (statusLimitText == null) {
        break missingId;
      }

      id = ViewIds.title_activityEdit_location;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = ViewIds.title_activityEdit_privatePost;
      TextView privatePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (privatePostTitle == null) {
        break missingId;
      }

      id = ViewIds.title_activityEdit_privatePostDes;
      TextView privatePostDescription = ViewBindings.findChildViewById(rootView, id);
      if (privatePostDescription == null) {
        break missingId;
      }

      id = ViewIds.title_activityEdit_status;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = ViewIds.view_activityEdit_statusCountAccessibility;
      View statusCountAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (statusCountAccessibility == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityEditBinding((ConstraintLayout) rootView, deleteActivityButton, divider,
          tagsRecycler, nameInput, privatePostSwitch, locationInput, statusCountText,
          statusLimitText, locationTitle, privatePostTitle, privatePostDescription, statusTitle,
          statusCountAccessibility);
    }
    // getResourceName turns the int id into its package:type/entry name so the message can be read
    // by a person.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
