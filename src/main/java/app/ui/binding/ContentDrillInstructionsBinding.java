/*
 * Binds the content_drill_instructions layout: a ScrollView holding a RecyclerView for drill
 * instructions and a title TextView. bind checks the RecyclerView and the title by id, and inflate
 * creates the tree before calling it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContentDrillInstructionsBinding implements ViewBinding {
  private final ScrollView root;

  public final RecyclerView drillInstructionsContent;

  /**
   * scrollView and root refer to the same ScrollView instance, because bind fills both from the
   * one cast root view.
   */
  public final ScrollView scrollView;

  public final TextView titleText;

  private ContentDrillInstructionsBinding(ScrollView root,
      RecyclerView drillInstructionsContent, ScrollView scrollView,
      TextView titleText) {
    this.root = root;
    this.drillInstructionsContent = drillInstructionsContent;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static ContentDrillInstructionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.content_drill_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentDrillInstructionsBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    missingId: {
      viewId = ViewIds.recycler_drillInstructions_content;
      RecyclerView drillInstructionsContent = ViewBindings.findChildViewById(rootView, viewId);
      if (drillInstructionsContent == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a ScrollView throws
      // ClassCastException before the title id is checked.
      ScrollView scrollView = (ScrollView) rootView;

      viewId = ViewIds.text_drillInstructions_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
      if (titleText == null) {
        break missingId;
      }

      return new ContentDrillInstructionsBinding((ScrollView) rootView, drillInstructionsContent,
          scrollView, titleText);
    }
    // Reached only when a lookup broke out. viewId is then either the RecyclerView id or the title
    // id, whichever failed first.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
