/*
 * Static helper that passes a ChangePasswordFragment to
 * PresenterModule.provideChangePasswordPresenter and returns the presenter, throwing a
 * NullPointerException with a fixed message when the module returns null.
 */
package app.di2;

import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChangePasswordProvidesModule implements Factory<ChangePasswordPresenter> {
  public static ChangePasswordPresenter provideChangePassword(PresenterModule instance,
      ChangePasswordFragment fragment) {
    return Preconditions.checkNotNull(instance.provideChangePasswordPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
