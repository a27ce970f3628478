/*
 * Binds a notes section for a subset in a workout builder: an editable notes field and a title
 * text inside a ConstraintLayout root. inflate builds the section from its layout. bind resolves
 * both children and fails with the missing child's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SubsetNotesBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public final com.lorvitia.formandroid.widget.FormEditText notesEditText;

  public final android.widget.TextView titleText;

  private SubsetNotesBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    com.lorvitia.formandroid.widget.FormEditText notesEditText,
    android.widget.TextView titleText
  ) {
    this.root = root;
    this.notesEditText = notesEditText;
    this.titleText = titleText;
  }

  /**
   * The notes field is checked first, so when both children are absent, its id is the one named in
   * the exception.
   */
  public static SubsetNotesBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.text_subsetNotes_notes;
      com.lorvitia.formandroid.widget.FormEditText notesEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (notesEditText == null)
        break __missingId;
      __resourceId = ViewIds.text_subsetNotes_title;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (titleText == null)
        break __missingId;
      return new SubsetNotesBinding((androidx.constraintlayout.widget.ConstraintLayout) view, notesEditText
        , titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static SubsetNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument, false, keeps the inflater from attaching the view. Attaching happens
    // only through addView when requested.
    View __root = inflater.inflate(LayoutIds.cell_workout_builder_subset_notes, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
