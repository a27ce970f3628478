/*
 * Static helper that passes a VerifyEmailFragment to PresenterModule.provideVerifyEmailPresenter
 * and returns the presenter, throwing a NullPointerException with a fixed message if it is null.
 */
package app.di2;

import verifyemail.VerifyEmailFragment;
import verifyemail.VerifyEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VerifyEmailProvidesModule implements Factory<VerifyEmailPresenter> {
  public static VerifyEmailPresenter provideVerifyEmail(PresenterModule instance,
      VerifyEmailFragment fragment) {
    return Preconditions.checkNotNull(instance.provideVerifyEmailPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
