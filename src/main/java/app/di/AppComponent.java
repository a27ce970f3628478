package app.di;

import app.settingsprofile.SettingsProfilePresenter;
import app.splash2.SplashPresenter;

import com.lorvitia.formandroid.FormAndroid_Application;

/**
 * The app's root component: fills the application's injector and the two presenters that ask
 * for injection. AppComponentFactory is its only implementation and builder() the only way to
 * get one.
 */
public interface AppComponent {

  void inject(FormAndroid_Application application);

  void inject(SplashPresenter presenter);

  void inject(SettingsProfilePresenter presenter);

  interface Builder {
    Builder application(FormAndroid_Application application);

    AppComponent build();
  }
}
