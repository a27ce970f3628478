/*
 * Static helper that obtains a UserManager from a UserManagerFactory; the null check always passes
 * because createUserManager returns a newly constructed object.
 */
package app.di2;

import com.lorvitia.formandroid.util.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserManagerProvidesModule implements Factory<UserManager> {
  public static UserManager provideUserManager(UserManagerFactory instance) {
    return Preconditions.checkNotNull(instance.createUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
