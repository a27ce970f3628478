/*
 * Static helper that passes a SplashActivity to PresenterModule.provideSplashPresenter and returns
 * it as a SplashView, throwing a NullPointerException with a fixed message on null.
 */
package app.di2;

import app.splash2.SplashView;

import com.lorvitia.formandroid.view.splash.SplashActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SplashProvidesModule implements Factory<SplashView> {
  public static SplashView provideSplash(PresenterModule instance, SplashActivity splashActivity) {
    return Preconditions.checkNotNull(instance.provideSplashPresenter(splashActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
