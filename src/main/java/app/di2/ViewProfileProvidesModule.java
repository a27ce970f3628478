/*
 * Static helper that passes a ViewProfileFragment to PresenterModule.provideViewProfilePresenter
 * and returns the presenter, throwing a NullPointerException with a fixed message if it is null.
 */
package app.di2;

import app.profile.ViewProfileFragment;
import app.profile.ViewProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ViewProfileProvidesModule implements Factory<ViewProfilePresenter> {
  public static ViewProfilePresenter provideViewProfile(PresenterModule instance,
      ViewProfileFragment fragment) {
    return Preconditions.checkNotNull(instance.provideViewProfilePresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
