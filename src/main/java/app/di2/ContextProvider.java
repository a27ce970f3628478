/*
 * Dagger factory that supplies a Context by handing the application from its provider to
 * ContextModule.provideContext. Each get call reads the application provider again and calls the
 * module again, so nothing is cached here.
 */
package app.di2;

import android.content.Context;

import com.lorvitia.formandroid.FormAndroid_Application;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final ContextModule module;

  private final Provider<FormAndroid_Application> applicationProvider;

  public ContextProvider(ContextModule module,
      Provider<FormAndroid_Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The application is taken from the provider at each get call, not when the factory is
    // constructed.
    return provideContext(module, applicationProvider.get());
  }

  public static ContextProvider create(ContextModule module,
      Provider<FormAndroid_Application> applicationProvider) {
    return new ContextProvider(module, applicationProvider);
  }

  public static Context provideContext(ContextModule instance, FormAndroid_Application application) {
    // A null from the module raises a NullPointerException, so this non-nullable binding never
    // yields null.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
