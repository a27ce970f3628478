/*
 * Static helper that passes a DashboardScreenView to PresenterModule.provideDashboardPresenter and
 * returns the result typed as DashboardInviteView, throwing a NullPointerException with a fixed
 * message if it is null.
 */
package app.di2;

import com.lorvitia.formandroid.view.dashboard.DashboardInviteView;
import com.lorvitia.formandroid.view.dashboard.DashboardScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DashboardProvidesModule implements Factory<DashboardInviteView> {
  public static DashboardInviteView provideDashboard(PresenterModule instance,
      DashboardScreenView dashboardScreenView) {
    return Preconditions.checkNotNull(instance.provideDashboardPresenter(dashboardScreenView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
