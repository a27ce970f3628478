/*
 * Binds the fragment_my_weekly_goal layout: a ConstraintLayout root holding a nested layout
 * wrapped in NetworkErrorCellBinding and two RecyclerViews. inflate creates the layout and passes
 * its root to bind. bind finds each child by id in order and throws on the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyWeeklyGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View. Its root is the view found under
   * layout_weeklyGoal_connectionError.
   */
  @NonNull
  public final NetworkErrorCellBinding weeklyGoalErrorView;

  @NonNull
  public final RecyclerView recyclerWeeklyGoalContent;

  @NonNull
  public final RecyclerView recyclerWeeklyGoalTopBar;

  private MyWeeklyGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkErrorCellBinding weeklyGoalErrorView,
      @NonNull RecyclerView contentRecycler, @NonNull RecyclerView topBarRecycler) {
    this.rootView = rootView;
    this.weeklyGoalErrorView = weeklyGoalErrorView;
    this.recyclerWeeklyGoalContent = contentRecycler;
    this.recyclerWeeklyGoalTopBar = topBarRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWeeklyGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_my_weekly_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWeeklyGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout_weeklyGoal_connectionError;
      // Found as a plain View and null-checked here, then handed to the nested bind on the next
      // line. Whatever that call throws leaves this method before the RecyclerViews are looked up.
      View weeklyGoalErrorView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyGoalErrorView == null) {
        break missingId;
      }
      NetworkErrorCellBinding binding_weeklyGoalErrorView = NetworkErrorCellBinding.bind(weeklyGoalErrorView);

      id = ViewIds.recycler_weeklyGoal_content;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = ViewIds.recycler_weeklyGoal_topBar;
      RecyclerView topBarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topBarRecycler == null) {
        break missingId;
      }

      // Both RecyclerViews are stored as found. The binding sets no adapter or layout manager on
      // them.
      return new MyWeeklyGoalBinding((ConstraintLayout) rootView, binding_weeklyGoalErrorView,
          contentRecycler, topBarRecycler);
    }
    // id holds whichever of the three ids failed first. For example, it holds
    // recycler_weeklyGoal_topBar when only that last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
