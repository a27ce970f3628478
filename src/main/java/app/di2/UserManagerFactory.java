/*
 * Creates a new UserManager on every call, with no shared instance.
 */
package app.di2;

import com.lorvitia.formandroid.util.managers.UserManager;

public final class UserManagerFactory {

    public final UserManager createUserManager() {
        return new UserManager();
    }

}
