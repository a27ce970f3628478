/*
 * Static helper that stores the given presenter into a SplashActivity's splashPresenter field.
 */
package app.splash2;

import com.lorvitia.formandroid.view.splash.SplashActivity;

public abstract class SplashActivityInjector {

    public static void injectPresenter(SplashActivity instance, SplashView presenter) {
        instance.splashPresenter = presenter;
    }
}
