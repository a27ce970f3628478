/*
 * Wraps the edit-profile layout in an object that holds a typed reference to each of its views, so
 * callers use fields instead of repeated lookups. inflate builds the hierarchy from the layout
 * resource, optionally adds it to a parent, and hands the root to bind; callers that already hold
 * the hierarchy call bind directly. bind searches the root's descendants by id in a fixed order,
 * casts each result to its field's type and passes them all to the private constructor, which only
 * stores them. Every field is final, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.MentionsEditTextID;
import com.lorvitia.formandroid.widget.UserAvatarView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to every view of the edit-profile layout, found once by bind. Every
 * public field is non-null after construction because bind either finds all of them or throws
 * before the constructor runs. outsideLayout and the private rootView are the same ScrollView
 * object.
 */
public final class EditProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FormButtonPrimary buttonEditHeightUnit;

  @NonNull
  public final FormButtonPrimary buttonEditWeightUnit;

  /**
   * Only the list view itself is held here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dynamicViewUserProfileEditTagsList;

  /**
   * Found by id below the root, so it is a descendant of the ScrollView and not the root itself.
   */
  @NonNull
  public final ConstraintLayout editProfileMainView;

  @NonNull
  public final UserAvatarView imageEditProfile;

  @NonNull
  public final TextInputEditText inputEditBirthdate;

  /**
   * The only input typed MentionsEditTextID instead of TextInputEditText, so the layout must
   * declare that class, or a subclass of it, for this id.
   */
  @NonNull
  public final MentionsEditTextID inputEditBlurb;

  @NonNull
  public final TextInputEditText inputEditCity;

  @NonNull
  public final TextInputEditText inputEditClub;

  @NonNull
  public final TextInputEditText inputEditCountry;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFName;

  @NonNull
  public final TextInputEditText inputEditGender;

  /**
   * inputEditHeightCm, inputEditHeightFt and inputEditHeightInch are all required by bind, so the
   * layout must contain all three at once, whatever their visibility.
   */
  @NonNull
  public final TextInputEditText inputEditHeightCm;

  @NonNull
  public final TextInputEditText inputEditHeightFt;

  @NonNull
  public final TextInputEditText inputEditHeightInch;

  @NonNull
  public final TextInputEditText inputEditLName;

  @NonNull
  public final TextInputEditText inputEditPassword;

  @NonNull
  public final TextInputEditText inputEditWeight;

  /**
   * The inputlayout prefix differs from the textlayout prefix of the other TextInputLayout fields,
   * but both kinds are bound the same way and are equally required.
   */
  @NonNull
  public final TextInputLayout inputlayoutEditHeightFt;

  @NonNull
  public final TextInputLayout inputlayoutEditHeightInch;

  /**
   * Unlike every other public field, this one is not found by id but taken from the root by a cast
   * in bind.
   */
  @NonNull
  public final ScrollView outsideLayout;

  /**
   * textEditBioCount and textEditBioLimit are plain TextViews; the binding only holds them and
   * sets no text.
   */
  @NonNull
  public final TextView textEditBioCount;

  @NonNull
  public final TextView textEditBioLimit;

  @NonNull
  public final TextView textEditFtIndicator;

  @NonNull
  public final TextView textEditInchIndicator;

  @NonNull
  public final TextInputLayout textlayoutEditBirthdate;

  @NonNull
  public final TextInputLayout textlayoutEditBlurb;

  @NonNull
  public final TextInputLayout textlayoutEditCity;

  @NonNull
  public final TextInputLayout textlayoutEditClub;

  @NonNull
  public final TextInputLayout textlayoutEditCountry;

  @NonNull
  public final TextInputLayout textlayoutEditEmail;

  @NonNull
  public final TextInputLayout textlayoutEditFName;

  @NonNull
  public final TextInputLayout textlayoutEditGender;

  @NonNull
  public final TextInputLayout textlayoutEditHeightCm;

  @NonNull
  public final TextInputLayout textlayoutEditLName;

  @NonNull
  public final TextInputLayout textlayoutEditPassword;

  @NonNull
  public final TextInputLayout textlayoutEditWeight;

  /**
   * Only bind calls this, after checking every argument for null. Many parameters share a type,
   * such as the thirteen TextInputEditText and fourteen TextInputLayout views. Swapping two
   * arguments of the same type still compiles but binds the wrong view, so the call in bind must
   * follow this parameter order exactly.
   */
  private EditProfileFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FormButtonPrimary buttonEditHeightUnit,
      @NonNull FormButtonPrimary buttonEditWeightUnit,
      @NonNull RecyclerView dynamicViewUserProfileEditTagsList,
      @NonNull ConstraintLayout editProfileMainView, @NonNull UserAvatarView imageEditProfile,
      @NonNull TextInputEditText inputEditBirthdate, @NonNull MentionsEditTextID inputEditBlurb,
      @NonNull TextInputEditText inputEditCity, @NonNull TextInputEditText inputEditClub,
      @NonNull TextInputEditText inputEditCountry, @NonNull TextInputEditText inputEditEmail,
      @NonNull TextInputEditText inputEditFName, @NonNull TextInputEditText inputEditGender,
      @NonNull TextInputEditText inputEditHeightCm, @NonNull TextInputEditText inputEditHeightFt,
      @NonNull TextInputEditText inputEditHeightInch, @NonNull TextInputEditText inputEditLName,
      @NonNull TextInputEditText inputEditPassword, @NonNull TextInputEditText inputEditWeight,
      @NonNull TextInputLayout inputlayoutEditHeightFt,
      @NonNull TextInputLayout inputlayoutEditHeightInch, @NonNull ScrollView outsideLayout,
      @NonNull TextView textEditBioCount, @NonNull TextView textEditBioLimit,
      @NonNull TextView textEditFtIndicator, @NonNull TextView textEditInchIndicator,
      @NonNull TextInputLayout textlayoutEditBirthdate,
      @NonNull TextInputLayout textlayoutEditBlurb, @NonNull TextInputLayout textlayoutEditCity,
      @NonNull TextInputLayout textlayoutEditClub, @NonNull TextInputLayout textlayoutEditCountry,
      @NonNull TextInputLayout textlayoutEditEmail, @NonNull TextInputLayout textlayoutEditFName,
      @NonNull TextInputLayout textlayoutEditGender,
      @NonNull TextInputLayout textlayoutEditHeightCm,
      @NonNull TextInputLayout textlayoutEditLName,
      @NonNull TextInputLayout textlayoutEditPassword,
      @NonNull TextInputLayout textlayoutEditWeight) {
    // Each parameter is stored unchanged in the field of the same name. Nothing is checked here,
    // so the null checks in bind are the only guard.
    this.rootView = rootView;
    this.buttonEditHeightUnit = buttonEditHeightUnit;
    this.buttonEditWeightUnit = buttonEditWeightUnit;
    this.dynamicViewUserProfileEditTagsList = dynamicViewUserProfileEditTagsList;
    this.editProfileMainView = editProfileMainView;
    this.imageEditProfile = imageEditProfile;
    this.inputEditBirthdate = inputEditBirthdate;
    this.inputEditBlurb = inputEditBlurb;
    this.inputEditCity = inputEditCity;
    this.inputEditClub = inputEditClub;
    this.inputEditCountry = inputEditCountry;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFName = inputEditFName;
    this.inputEditGender = inputEditGender;
    this.inputEditHeightCm = inputEditHeightCm;
    this.inputEditHeightFt = inputEditHeightFt;
    this.inputEditHeightInch = inputEditHeightInch;
    this.inputEditLName = inputEditLName;
    this.inputEditPassword = inputEditPassword;
    this.inputEditWeight = inputEditWeight;
    this.inputlayoutEditHeightFt = inputlayoutEditHeightFt;
    this.inputlayoutEditHeightInch = inputlayoutEditHeightInch;
    this.outsideLayout = outsideLayout;
    this.textEditBioCount = textEditBioCount;
    this.textEditBioLimit = textEditBioLimit;
    this.textEditFtIndicator = textEditFtIndicator;
    this.textEditInchIndicator = textEditInchIndicator;
    this.textlayoutEditBirthdate = textlayoutEditBirthdate;
    this.textlayoutEditBlurb = textlayoutEditBlurb;
    this.textlayoutEditCity = textlayoutEditCity;
    this.textlayoutEditClub = textlayoutEditClub;
    this.textlayoutEditCountry = textlayoutEditCountry;
    this.textlayoutEditEmail = textlayoutEditEmail;
    this.textlayoutEditFName = textlayoutEditFName;
    this.textlayoutEditGender = textlayoutEditGender;
    this.textlayoutEditHeightCm = textlayoutEditHeightCm;
    this.textlayoutEditLName = textlayoutEditLName;
    this.textlayoutEditPassword = textlayoutEditPassword;
    this.textlayoutEditWeight = textlayoutEditWeight;
  }

  /**
   * Returns the same view that was passed to bind, also exposed as outsideLayout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored reference with no lookup, so repeated calls give the same object.
    return rootView;
  }

  /**
   * Builds a new hierarchy from the layout resource on each call, so two calls give two separate
   * bindings over separate views.
   */
  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root.
    // Attaching, when asked for, happens separately below.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_dashboard_edit_profile, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added to parent. If a required view is missing and
    // attachToParent is true, the exception is thrown with the root already attached.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * absent. Only that first missing view is named, even if several are absent. rootView must
   * itself be a ScrollView.
   */
  @NonNull
  public static EditProfileFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Any break from this block skips the constructor call and falls through to the throw below.
    // The only other exit is the return at the end.
    missingId: {
      // Lookups run in the alphabetical order of the field names, which is also the constructor's
      // parameter order. For example, if both this button and text_edit_bioCount were missing, the
      // message names bttn_edit_heightUnit, because it is checked first.
      id = app.resources.ViewIds.bttn_edit_heightUnit;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but another class therefore fails with a
      // ClassCastException, not the missing-view exception.
      FormButtonPrimary buttonEditHeightUnit = ViewBindings.findChildViewById(rootView, id);
      // Each null check leaves the block at once, so later lookups are skipped and id still names
      // this view.
      if (buttonEditHeightUnit == null) {
        break missingId;
      }

      id = app.resources.ViewIds.bttn_edit_weightUnit;
      FormButtonPrimary buttonEditWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditWeightUnit == null) {
        break missingId;
      }

      // Found like the leaf views, so the list must exist in the layout even if it would hold no
      // rows.
      id = app.resources.ViewIds.dynamicView_userProfileEdit_tagsList;
      RecyclerView dynamicViewUserProfileEditTagsList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicViewUserProfileEditTagsList == null) {
        break missingId;
      }

      // The main ConstraintLayout is looked up by id like any leaf view, so it is required even
      // though it is a container.
      id = app.resources.ViewIds.edit_profile_mainView;
      ConstraintLayout editProfileMainView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileMainView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_edit_profile;
      UserAvatarView imageEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageEditProfile == null) {
        break missingId;
      }

      // Fourteen input lookups start here, and all of them must succeed before any TextInputLayout
      // is looked up.
      id = app.resources.ViewIds.input_edit_birthdate;
      TextInputEditText inputEditBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBirthdate == null) {
        break missingId;
      }

      // The lookup's target type is MentionsEditTextID, so a plain TextInputEditText with this id
      // fails the cast instead of binding.
      id = app.resources.ViewIds.input_edit_blurb;
      MentionsEditTextID inputEditBlurb = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBlurb == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_city;
      TextInputEditText inputEditCity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCity == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_club;
      TextInputEditText inputEditClub = ViewBindings.findChildViewById(rootView, id);
      if (inputEditClub == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_country;
      TextInputEditText inputEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCountry == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_FName;
      TextInputEditText inputEditFName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFName == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_gender;
      TextInputEditText inputEditGender = ViewBindings.findChildViewById(rootView, id);
      if (inputEditGender == null) {
        break missingId;
      }

      // The three height inputs are checked one after another; if the first of them is absent, the
      // other two are never looked up.
      id = app.resources.ViewIds.input_edit_heightCm;
      TextInputEditText inputEditHeightCm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditHeightCm == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_heightFt;
      TextInputEditText inputEditHeightFt = ViewBindings.findChildViewById(rootView, id);
      if (inputEditHeightFt == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_heightInch;
      TextInputEditText inputEditHeightInch = ViewBindings.findChildViewById(rootView, id);
      if (inputEditHeightInch == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_LName;
      TextInputEditText inputEditLName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLName == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_password;
      TextInputEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_edit_weight;
      TextInputEditText inputEditWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputEditWeight == null) {
        break missingId;
      }

      // The two inputlayout lookups come before the root cast and the TextViews, because of their
      // place in the alphabetical order.
      id = app.resources.ViewIds.inputLayout_edit_heightFt;
      TextInputLayout inputlayoutEditHeightFt = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutEditHeightFt == null) {
        break missingId;
      }

      id = app.resources.ViewIds.inputLayout_edit_heightInch;
      TextInputLayout inputlayoutEditHeightInch = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutEditHeightInch == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, since findChildViewById searches below
      // the root. A root that is not a ScrollView throws ClassCastException here. This step leaves
      // id unchanged.
      ScrollView outsideLayout = (ScrollView) rootView;

      // Lookups resume after the root cast; from here id again tracks each view being searched
      // for.
      id = app.resources.ViewIds.text_edit_bioCount;
      TextView textEditBioCount = ViewBindings.findChildViewById(rootView, id);
      if (textEditBioCount == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_edit_bioLimit;
      TextView textEditBioLimit = ViewBindings.findChildViewById(rootView, id);
      if (textEditBioLimit == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_edit_ftIndicator;
      TextView textEditFtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textEditFtIndicator == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_edit_inchIndicator;
      TextView textEditInchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textEditInchIndicator == null) {
        break missingId;
      }

      // Twelve textLayout lookups follow, one for each field that also has an input, ending with
      // the weight layout.
      id = app.resources.ViewIds.textLayout_edit_birthdate;
      TextInputLayout textlayoutEditBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditBirthdate == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_blurb;
      TextInputLayout textlayoutEditBlurb = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditBlurb == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_city;
      TextInputLayout textlayoutEditCity = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditCity == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_club;
      TextInputLayout textlayoutEditClub = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditClub == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_country;
      TextInputLayout textlayoutEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditCountry == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_email;
      TextInputLayout textlayoutEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditEmail == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_FName;
      TextInputLayout textlayoutEditFName = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditFName == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_gender;
      TextInputLayout textlayoutEditGender = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditGender == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_heightCm;
      TextInputLayout textlayoutEditHeightCm = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditHeightCm == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_LName;
      TextInputLayout textlayoutEditLName = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditLName == null) {
        break missingId;
      }

      id = app.resources.ViewIds.textLayout_edit_password;
      TextInputLayout textlayoutEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditPassword == null) {
        break missingId;
      }

      // Checked last, so textLayout_edit_weight is reported only when every other view was found.
      id = app.resources.ViewIds.textLayout_edit_weight;
      TextInputLayout textlayoutEditWeight = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutEditWeight == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The second cast yields the same object as
      // outsideLayout.
      return new EditProfileFragmentBinding((ScrollView) rootView, buttonEditHeightUnit,
          buttonEditWeightUnit,
          dynamicViewUserProfileEditTagsList, editProfileMainView, imageEditProfile,
          inputEditBirthdate, inputEditBlurb, inputEditCity, inputEditClub, inputEditCountry,
          inputEditEmail, inputEditFName, inputEditGender, inputEditHeightCm, inputEditHeightFt,
          inputEditHeightInch, inputEditLName, inputEditPassword, inputEditWeight,
          inputlayoutEditHeightFt, inputlayoutEditHeightInch, outsideLayout, textEditBioCount,
          textEditBioLimit, textEditFtIndicator, textEditInchIndicator, textlayoutEditBirthdate,
          textlayoutEditBlurb, textlayoutEditCity, textlayoutEditClub, textlayoutEditCountry,
          textlayoutEditEmail, textlayoutEditFName, textlayoutEditGender, textlayoutEditHeightCm,
          textlayoutEditLName, textlayoutEditPassword, textlayoutEditWeight);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with an unchecked exception, so no field is ever left
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
