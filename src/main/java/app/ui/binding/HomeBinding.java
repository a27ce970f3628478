/*
 * Binds the home screen: a CoordinatorLayout root with an app bar, a collapsing toolbar and a
 * profile header. The header holds groups, images, avatars, progress views and texts, alongside a
 * swipe-refresh layout, a list and a toolbar. inflate builds the tree detached, attaches it on
 * request and calls bind. bind looks up nineteen children one by one in a fixed order and builds
 * the binding only when all of them are present. The first absent id is resolved to its resource
 * name and thrown in a NullPointerException. Every field except the root comes from an id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;
import com.lorvitia.formandroid.widget.GoalCircularProgressView;
import com.lorvitia.formandroid.widget.SolteNexProgressView;
import com.lorvitia.formandroid.widget.SwimHistoryProgressView;
import com.lorvitia.formandroid.widget.UserAvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@SuppressWarnings("all")
public final class HomeBinding implements ViewBinding {
  /**
   * The inflated root. It is distinct from refreshHome, which is looked up as a child.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutHome;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarHome;

  /**
   * A ConstraintLayout Group references other views by id. The group itself is what is bound here,
   * not the views it references.
   */
  @NonNull
  public final Group groupProfileHeaderDistance;

  @NonNull
  public final Group groupProfileHeaderFormScore;

  @NonNull
  public final ImageView formLogo;

  @NonNull
  public final ImageView imageProfileHeaderFormscoreLapsed;

  /**
   * The icon avatar and the placeholder avatar share a type but are bound from separate ids, so
   * they are separate fields.
   */
  @NonNull
  public final UserAvatarView imageProfileHeaderIcon;

  @NonNull
  public final UserAvatarView placeHolderAvatar;

  @NonNull
  public final ConstraintLayout layoutProfileHeader;

  /**
   * Three different progress view types are bound: the history, goal and score views. bind only
   * checks that each is present.
   */
  @NonNull
  public final SwimHistoryProgressView progressHome;

  @NonNull
  public final GoalCircularProgressView progressHomeGoalProgressBar;

  @NonNull
  public final SolteNexProgressView progressProfileHeaderSolteNex;

  @NonNull
  public final RecyclerView recyclerHome;

  /**
   * Found by id under the root, unlike bindings that cast their root to a refresh layout.
   */
  @NonNull
  public final FormSwipeRefreshLayout refreshHome;

  @NonNull
  public final TextView textHomeGoalTitle;

  @NonNull
  public final TextView textHomeTotalDistance;

  @NonNull
  public final TextView textProfileHeaderGreeting;

  @NonNull
  public final TextView textProfileHeaderSolteNexScore;

  @NonNull
  public final Toolbar toolbarHome;

  /**
   * Parameters arrive in the same order in which bind looks them up. Swapping two arguments of the
   * same type, such as the two Groups or the two UserAvatarViews, would still compile but bind the
   * wrong views.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Group distanceGroup,
      @NonNull Group formScoreGroup, @NonNull ImageView formLogo,
      @NonNull ImageView formScoreLapsedImage, @NonNull UserAvatarView iconAvatar,
      @NonNull UserAvatarView placeHolderAvatar, @NonNull ConstraintLayout profileHeaderLayout,
      @NonNull SwimHistoryProgressView homeProgress, @NonNull GoalCircularProgressView goalProgress,
      @NonNull SolteNexProgressView solteNexProgress, @NonNull RecyclerView recyclerHome,
      @NonNull FormSwipeRefreshLayout refreshHome, @NonNull TextView goalTitleText,
      @NonNull TextView totalDistanceText, @NonNull TextView greetingText,
      @NonNull TextView solteNexScoreText, @NonNull Toolbar toolbar) {
    // Each field is final and assigned only here, so a binding never points at a different view
    // later.
    this.rootView = rootView;
    this.appBarLayoutHome = appBarLayout;
    this.collapsingToolbarHome = collapsingToolbar;
    this.groupProfileHeaderDistance = distanceGroup;
    this.groupProfileHeaderFormScore = formScoreGroup;
    this.formLogo = formLogo;
    this.imageProfileHeaderFormscoreLapsed = formScoreLapsedImage;
    this.imageProfileHeaderIcon = iconAvatar;
    this.placeHolderAvatar = placeHolderAvatar;
    this.layoutProfileHeader = profileHeaderLayout;
    this.progressHome = homeProgress;
    this.progressHomeGoalProgressBar = goalProgress;
    this.progressProfileHeaderSolteNex = solteNexProgress;
    this.recyclerHome = recyclerHome;
    this.refreshHome = refreshHome;
    this.textHomeGoalTitle = goalTitleText;
    this.textHomeTotalDistance = totalDistanceText;
    this.textProfileHeaderGreeting = greetingText;
    this.textProfileHeaderSolteNexScore = solteNexScoreText;
    this.toolbarHome = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attachment to the addView below. When attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookups below follow a fixed order. When several ids are absent, only the first in
      // this order ends up in the message.
      id = ViewIds.appBarLayout_home;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar_home;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.group_profileHeader_distance;
      Group distanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceGroup == null) {
        break missingId;
      }

      id = ViewIds.group_profileHeader_formScore;
      Group formScoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (formScoreGroup == null) {
        break missingId;
      }

      id = ViewIds.image_profileHeader_formLogo;
      ImageView formLogo = ViewBindings.findChildViewById(rootView, id);
      if (formLogo == null) {
        break missingId;
      }

      id = ViewIds.image_profileHeader_formscore_lapsed;
      ImageView formScoreLapsedImage = ViewBindings.findChildViewById(rootView, id);
      if (formScoreLapsedImage == null) {
        break missingId;
      }

      id = ViewIds.image_profileHeader_icon;
      UserAvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      // Same type as the icon avatar above; the two are told apart only by their ids.
      id = ViewIds.image_profileHeader_placeHolder;
      UserAvatarView placeHolderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderAvatar == null) {
        break missingId;
      }

      id = ViewIds.layout_profileHeader;
      ConstraintLayout profileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLayout == null) {
        break missingId;
      }

      id = ViewIds.progress_home;
      SwimHistoryProgressView homeProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeProgress == null) {
        break missingId;
      }

      id = ViewIds.progress_home_goalProgressBar;
      GoalCircularProgressView goalProgress = ViewBindings.findChildViewById(rootView, id);
      if (goalProgress == null) {
        break missingId;
      }

      id = ViewIds.progress_profileHeader_solteNex;
      SolteNexProgressView solteNexProgress = ViewBindings.findChildViewById(rootView, id);
      if (solteNexProgress == null) {
        break missingId;
      }

      id = ViewIds.recycler_home;
      RecyclerView recyclerHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHome == null) {
        break missingId;
      }

      // Looked up as a child rather than taken from the root, so the root is never cast to a
      // refresh layout here.
      id = ViewIds.refresh_home;
      FormSwipeRefreshLayout refreshHome = ViewBindings.findChildViewById(rootView, id);
      if (refreshHome == null) {
        break missingId;
      }

      id = ViewIds.text_home_goalTitle;
      TextView goalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (goalTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_home_totalDistance;
      TextView totalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceText == null) {
        break missingId;
      }

      id = ViewIds.text_profileHeader_greeting;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = ViewIds.text_profileHeader_solteNexScore;
      TextView solteNexScoreText = ViewBindings.findChildViewById(rootView, id);
      if (solteNexScoreText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all nineteen children were found.
      id = ViewIds.toolbar_home;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only now, so a root that is not a CoordinatorLayout fails with a
      // ClassCastException after every lookup has succeeded.
      return new HomeBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar,
          distanceGroup, formScoreGroup, formLogo, formScoreLapsedImage, iconAvatar,
          placeHolderAvatar, profileHeaderLayout, homeProgress, goalProgress, solteNexProgress,
          recyclerHome, refreshHome, goalTitleText, totalDistanceText, greetingText,
          solteNexScoreText, toolbar);
    }
    // break leaves id at its last assignment. For example, if everything up to the greeting text
    // is found but the score text is not, text_profileHeader_solteNexScore is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
