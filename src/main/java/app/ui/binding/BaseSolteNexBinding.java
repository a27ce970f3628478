/*
 * Binds a scrollable screen: a NestedScrollView root containing a content ConstraintLayout, a
 * progress bar, a recycler view and eight included sections, each wrapped in its own child
 * binding. bind walks the ids in a fixed order and binds each included section as soon as its view
 * is found. A failure inside a section's own bind therefore surfaces before later outer ids are
 * checked. The result exposes every section binding and widget as final public fields and keeps no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class BaseSolteNexBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each included section is exposed as its own binding object rather than a raw view, so that
   * section's inner widgets are reached through the fields of that object.
   */
  @NonNull
  public final SolteNexActivityHeaderBinding layoutBaseSolteNexActivityHeader;

  @NonNull
  public final CalvoZoBinding layoutBaseSolteNexCalvoZoHeader;

  @NonNull
  public final SolteNexLearnMoreHeaderBinding layoutBaseSolteNexLearnMoreHeader;

  @NonNull
  public final SolteNexLearnMoreTileBinding layoutBaseSolteNexLearnMoreTile;

  @NonNull
  public final SolteNexListBinding layoutBaseSolteNexList;

  @NonNull
  public final SolteNexModuleHeaderBinding layoutBaseSolteNexModuleHeader;

  @NonNull
  public final SolteNexHeaderBinding layoutBaseSolteNexOverallHeader;

  @NonNull
  public final SolteNexRecentTrendHeaderBinding layoutBaseSolteNexRecentTrendHeader;

  @NonNull
  public final ConstraintLayout layoutBaseSolteNexRoot;

  @NonNull
  public final ProgressBar progressBarBaseSolteNexContent;

  @NonNull
  public final RecyclerView recyclerViewBaseSolteNexContent;

  /**
   * This is the same object as rootView, since bind assigns both from the one cast root.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SolteNexTopPriorityBinding layoutBaseSolteNexTopPriority;

  /**
   * Thirteen view arguments follow the root, in an order that differs from the field declarations.
   * bind's call must follow this order exactly; swapping two arguments of the same type would
   * compile but wire the wrong field.
   */
  private BaseSolteNexBinding(@NonNull NestedScrollView rootView,
      @NonNull SolteNexActivityHeaderBinding activityHeader,
      @NonNull CalvoZoBinding calvoZoHeader,
      @NonNull SolteNexLearnMoreHeaderBinding learnMoreHeader,
      @NonNull SolteNexLearnMoreTileBinding learnMoreTile, @NonNull SolteNexListBinding list,
      @NonNull SolteNexModuleHeaderBinding moduleHeader,
      @NonNull SolteNexHeaderBinding overallHeader,
      @NonNull SolteNexRecentTrendHeaderBinding recentTrendHeader,
      @NonNull ConstraintLayout contentLayout, @NonNull SolteNexTopPriorityBinding topPriority,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.layoutBaseSolteNexActivityHeader = activityHeader;
    this.layoutBaseSolteNexCalvoZoHeader = calvoZoHeader;
    this.layoutBaseSolteNexLearnMoreHeader = learnMoreHeader;
    this.layoutBaseSolteNexLearnMoreTile = learnMoreTile;
    this.layoutBaseSolteNexList = list;
    this.layoutBaseSolteNexModuleHeader = moduleHeader;
    this.layoutBaseSolteNexOverallHeader = overallHeader;
    this.layoutBaseSolteNexRecentTrendHeader = recentTrendHeader;
    this.layoutBaseSolteNexRoot = contentLayout;
    this.layoutBaseSolteNexTopPriority = topPriority;
    this.progressBarBaseSolteNexContent = progressBar;
    this.recyclerViewBaseSolteNexContent = recyclerView;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSolteNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, and parent must then be
    // non-null. Passing parent still lets the inflater derive layout params.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_base_smart_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSolteNexBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block reports the first id that
    // was not found, and every later lookup is skipped.
    missingId: {
      id = app.resources.ViewIds.layout_baseSolteNex_activityHeader;
      // Included sections are fetched as a plain View and then converted by the section's own
      // bind. That bind may throw its own missing-view error naming an id inside the section.
      View activityHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHeader == null) {
        break missingId;
      }
      SolteNexActivityHeaderBinding binding_activityHeader = SolteNexActivityHeaderBinding.bind(activityHeader);

      id = app.resources.ViewIds.layout_baseSolteNex_calvoZoHeader;
      View calvoZoHeader = ViewBindings.findChildViewById(rootView, id);
      if (calvoZoHeader == null) {
        break missingId;
      }
      CalvoZoBinding binding_calvoZoHeader = CalvoZoBinding.bind(calvoZoHeader);

      id = app.resources.ViewIds.layout_baseSolteNex_learnMoreHeader;
      View learnMoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreHeader == null) {
        break missingId;
      }
      SolteNexLearnMoreHeaderBinding binding_learnMoreHeader = SolteNexLearnMoreHeaderBinding.bind(learnMoreHeader);

      id = app.resources.ViewIds.layout_baseSolteNex_learnMoreTile;
      View learnMoreTile = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTile == null) {
        break missingId;
      }
      SolteNexLearnMoreTileBinding binding_learnMoreTile = SolteNexLearnMoreTileBinding.bind(learnMoreTile);

      id = app.resources.ViewIds.layout_baseSolteNex_list;
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      SolteNexListBinding binding_list = SolteNexListBinding.bind(list);

      id = app.resources.ViewIds.layout_baseSolteNex_moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      SolteNexModuleHeaderBinding binding_moduleHeader = SolteNexModuleHeaderBinding.bind(moduleHeader);

      id = app.resources.ViewIds.layout_baseSolteNex_overallHeader;
      View overallHeader = ViewBindings.findChildViewById(rootView, id);
      if (overallHeader == null) {
        break missingId;
      }
      SolteNexHeaderBinding binding_overallHeader = SolteNexHeaderBinding.bind(overallHeader);

      id = app.resources.ViewIds.layout_baseSolteNex_recentTrendHeader;
      View recentTrendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentTrendHeader == null) {
        break missingId;
      }
      SolteNexRecentTrendHeaderBinding binding_recentTrendHeader = SolteNexRecentTrendHeaderBinding.bind(recentTrendHeader);

      // contentLayout sits under the id layout_baseSolteNex_root but is a descendant of the
      // scroll view, not the view returned by getRoot().
      id = app.resources.ViewIds.layout_baseSolteNex_root;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // topPriority is looked up after contentLayout even though its field is declared earlier.
      // The lookup order, not the field order, decides which id is reported when several are
      // missing.
      id = app.resources.ViewIds.layout_baseSolteNex_topPriority;
      View topPriority = ViewBindings.findChildViewById(rootView, id);
      if (topPriority == null) {
        break missingId;
      }
      SolteNexTopPriorityBinding binding_topPriority = SolteNexTopPriorityBinding.bind(topPriority);

      id = app.resources.ViewIds.progressBar_baseSolteNex_content;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.resources.ViewIds.recyclerView_baseSolteNex_content;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting here rather than on entry means a root that is not a NestedScrollView is detected
      // only after all lookups succeed, and it fails as a ClassCastException.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      return new BaseSolteNexBinding((NestedScrollView) rootView, binding_activityHeader,
          binding_calvoZoHeader, binding_learnMoreHeader, binding_learnMoreTile, binding_list,
          binding_moduleHeader, binding_overallHeader, binding_recentTrendHeader, contentLayout,
          binding_topPriority, progressBar, recyclerView, scrollContainer);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
