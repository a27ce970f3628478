/*
 * Binds the fragment_workouts_saved layout: inflate builds the view tree, and bind looks up six
 * children by id, wraps one of them in its own BrickingBannerBinding and stores them in final
 * fields. Any absent child stops binding with a NullPointerException naming that id, so a binding
 * is either complete or not made at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ElvoMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary btnElvoMexResubscribe;

  @NonNull
  public final Group groupElvoMexResubscribeBanner;

  /**
   * Holds a binding rather than a view, so the banner's own children are reached through it.
   */
  @NonNull
  public final BrickingBannerBinding layoutSaveWorkoutsBrickingBanner;

  @NonNull
  public final RecyclerView recyclerElvoMexList;

  @NonNull
  public final FormSwipeRefreshLayout refreshElvoMexList;

  @NonNull
  public final TextView textElvoMexResubscribeTitle;

  private ElvoMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary btnElvoMexResubscribe,
      @NonNull Group groupElvoMexResubscribeBanner,
      @NonNull BrickingBannerBinding layoutSaveWorkoutsBrickingBanner,
      @NonNull RecyclerView recyclerElvoMexList,
      @NonNull FormSwipeRefreshLayout refreshElvoMexList,
      @NonNull TextView textElvoMexResubscribeTitle) {
    this.rootView = rootView;
    this.btnElvoMexResubscribe = btnElvoMexResubscribe;
    this.groupElvoMexResubscribeBanner = groupElvoMexResubscribeBanner;
    this.layoutSaveWorkoutsBrickingBanner = layoutSaveWorkoutsBrickingBanner;
    this.recyclerElvoMexList = recyclerElvoMexList;
    this.refreshElvoMexList = refreshElvoMexList;
    this.textElvoMexResubscribeTitle = textElvoMexResubscribeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElvoMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_workouts_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElvoMexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // Lookups run in this fixed order and the first null one wins: if the recycler is missing, id
    // is recycler_elvoMex_list at the break, so that name is reported even though the button,
    // group and banner were already found.
    missingId: {
      id = app.resources.ViewIds.btn_elvoMex_resubscribe;
      FormButtonPrimary btnElvoMexResubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnElvoMexResubscribe == null) {
        break missingId;
      }

      id = app.resources.ViewIds.group_elvoMex_resubscribeBanner;
      Group groupElvoMexResubscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupElvoMexResubscribeBanner == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_saveWorkouts_bricking_banner;
      View layoutSaveWorkoutsBrickingBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveWorkoutsBrickingBanner == null) {
        break missingId;
      }
      // The banner view found above is wrapped by BrickingBannerBinding.bind before the remaining
      // lookups run.
      BrickingBannerBinding binding_layoutSaveWorkoutsBrickingBanner = BrickingBannerBinding.bind(layoutSaveWorkoutsBrickingBanner);

      id = app.resources.ViewIds.recycler_elvoMex_list;
      RecyclerView recyclerElvoMexList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerElvoMexList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.refresh_elvoMex_list;
      FormSwipeRefreshLayout refreshElvoMexList = ViewBindings.findChildViewById(rootView, id);
      if (refreshElvoMexList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_elvoMex_resubscribeTitle;
      TextView textElvoMexResubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textElvoMexResubscribeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException after all lookups succeed.
      return new ElvoMexBinding((ConstraintLayout) rootView, btnElvoMexResubscribe,
          groupElvoMexResubscribeBanner, binding_layoutSaveWorkoutsBrickingBanner,
          recyclerElvoMexList, refreshElvoMexList, textElvoMexResubscribeTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; this line
    // is reached only via a break, so id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
