/*
 * Static helper that assigns a UserManager into a SplashPresenter's userManager field.
 */
package app.splash2;

import com.lorvitia.formandroid.util.managers.UserManager;

public abstract class UserManagerInjector {
    public static void injectUserManager(SplashPresenter instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
