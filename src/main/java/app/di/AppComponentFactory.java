/*
 * Builds the app's dependency graph and routes each activity or fragment to a per-screen
 * subcomponent that sets its presenter and other fields. The nested Builder fills in default
 * modules, requires the application, and calls the private constructor. The constructor stores the
 * shared PresenterModule and UserManagerFactory and runs initialize(), which creates one builder
 * provider per screen class. injectorMap() keys those providers by screen class and is wrapped in
 * a DispatchingAndroidInjector given to the application, the dashboard activity and the pairing
 * activity. Subcomponents reach the shared modules and the single cached Context through static
 * accessors on the outer instance.
 */
package app.di;

import android.content.Context;

import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordFragmentInjector;
import app.changepassword.ChangePasswordPresenter;
import app.di2.ChangePasswordFragmentSubcomponent;
import app.di2.ChangePasswordProvidesModule;
import app.di2.ContextModule;
import app.di2.ContextProvider;
import app.di2.DashboardActivitySubcomponent;
import app.di2.DashboardProvidesModule;
import app.di2.EditEmailFragmentSubcomponent;
import app.di2.EditEmailProvidesModule;
import app.di2.EditProfileFragmentSubcomponent;
import app.di2.EmailNotificationSettingsFragmentSubcomponent;
import app.di2.EmailNotificationSettingsProvidesModule;
import app.di2.ExternalServicesFragmentSubcomponent;
import app.di2.ExternalServicesProvidesModule;
import app.di2.FeedFragmentSubcomponent;
import app.di2.FriendsFragmentSubcomponent;
import app.di2.GogglesFragmentSubcomponent;
import app.di2.GogglesSyncFragmentSubcomponent;
import app.di2.InitialProfileSetupFragmentSubcomponent;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.NotificationSettingsProvidesModule;
import app.di2.NotificationsProvidesModule;
import app.di2.PairCompleteFragmentSubcomponent;
import app.di2.PairDeviceSearchFragmentSubcomponent;
import app.di2.PairingDeviceActivitySubcomponent;
import app.di2.PresenterModule;
import app.di2.ProfileSetupActivitySubcomponent;
import app.di2.SearchDeviceProvidesModule;
import app.di2.SettingsFragmentSubcomponent;
import app.di2.SettingsProfileProvidesModule;
import app.di2.SplashActivitySubcomponent;
import app.di2.SplashProvidesModule;
import app.di2.UserManagerFactory;
import app.di2.UserManagerProvidesModule;
import app.di2.VerifyEmailFragmentSubcomponent;
import app.di2.VerifyEmailProvidesModule;
import app.di2.ViewNotificationsFragmentSubcomponent;
import app.di2.ViewProfileFragmentSubcomponent;
import app.di2.ViewProfileProvidesModule;
import app.externalservices.ExternalServicesContract;
import app.externalservices.ExternalServicesFragment;
import app.externalservices.ExternalServicesFragmentInjector;
import app.feed.FeedFragment;
import app.friends.FriendsFragment;
import app.goggles2.GogglesFragment;
import app.profile.ViewProfileFragment;
import app.profile.ViewProfileFragmentInjector;
import app.profile.ViewProfilePresenter;
import app.profile.editemail.EditEmailFragment;
import app.profile.editemail.EditEmailFragmentInjector;
import app.profile.editemail.EditEmailPresenter;
import app.profile2.EditProfileFragment;
import app.profilesetup.InitialProfileSetupFragment;
import app.bluetooth.search.PairDeviceSearchFragment;
import app.bluetooth.search.PairDeviceSearchFragmentInjector;
import app.bluetooth.search.SearchDeviceContract;
import app.resources.AppInjector;
import app.settingsprofile.SettingsFragment;
import app.settingsprofile.SettingsFragmentInjector;
import app.settingsprofile.SettingsProfilePresenter;
import app.splash2.SplashActivityInjector;
import app.splash2.SplashPresenter;
import app.splash2.SplashView;
import app.splash2.UserManagerInjector;
import app.syncdevice.GogglesSyncFragment;
import app.syncdevice.PairCompleteFragment;
import emailnotifications.EmailNotificationSettingsFragment;
import emailnotifications.EmailNotificationSettingsFragmentInjector;
import emailnotifications.EmailNotificationSettingsPresenterApi;
import notifications.NotificationSettingsActions;
import notifications.NotificationSettingsFragment;
import notifications.NotificationSettingsFragmentInjector;
import verifyemail.VerifyEmailFragment;
import verifyemail.VerifyEmailFragmentInjector;
import verifyemail.VerifyEmailPresenter;
import app.pairing.PairingDeviceActivityInjector;
import com.lorvitia.formandroid.FormAndroid_Application;
import com.lorvitia.formandroid.view.dashboard.DashboardActivity;
import com.lorvitia.formandroid.view.dashboard.DashboardActivityInjector;
import com.lorvitia.formandroid.view.dashboard.DashboardInviteView;
import com.lorvitia.formandroid.view.dashboard.feed.notification.NotificationsFragmentHelper;
import com.lorvitia.formandroid.view.dashboard.feed.notification.NotificationsView;
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment;
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity;
import com.lorvitia.formandroid.view.profilesetup.ProfileSetupActivity;
import com.lorvitia.formandroid.view.splash.SplashActivity;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Map;

/**
 * Implements AppComponent, and instances come only from builder() because the constructor is
 * private. The builder-provider fields are assigned once in initialize() and read on every
 * injectorMap() call, so they are set before any injection can happen.
 */
public final class AppComponentFactory implements AppComponent {
  /**
   * Supplies a new SplashActivitySubcomponentBuilder on each get(). It is keyed by
   * SplashActivity.class in injectorMap(), and the builder produces
   * SplashActivitySubcomponentImpl.
   */
  private Provider<SplashActivitySubcomponent.Builder>
      splashActivityBuilderProvider;

  /**
   * Keyed by VerifyEmailFragment.class. get() returns an OnboardingSubcomponentBuilder, whose
   * build() yields OnboardingSubcomponentImpl.
   */
  private Provider<VerifyEmailFragmentSubcomponent.Builder>
      trainingBuilderProvider;

  /**
   * Keyed by EmailNotificationSettingsFragment.class. get() returns a SplashSubcomponentBuilder,
   * which builds SplashSubcomponentImpl.
   */
  private Provider<EmailNotificationSettingsFragmentSubcomponent.Builder>
      feedBuilderProvider;

  /**
   * Keyed by FeedFragment.class. get() returns a MessageSubcomponentBuilder, which builds
   * MessageSubcomponentImpl.
   */
  private Provider<FeedFragmentSubcomponent.Builder>
      profileBuilderProvider;

  /**
   * Keyed by SettingsFragment.class. get() returns a SearchSubcomponentBuilder, which builds
   * SearchSubcomponentImpl.
   */
  private Provider<SettingsFragmentSubcomponent.Builder>
      settingsBuilderProvider;

  /**
   * Keyed by FriendsFragment.class. get() returns a ScanSubcomponentBuilder, which builds
   * ScanSubcomponentImpl.
   */
  private Provider<FriendsFragmentSubcomponent.Builder>
      chatBuilderProvider;

  /**
   * Keyed by EditProfileFragment.class. get() returns a ReportSubcomponentBuilder, which builds
   * ReportSubcomponentImpl.
   */
  private Provider<EditProfileFragmentSubcomponent.Builder>
      deviceBuilderProvider;

  /**
   * Keyed by ChangePasswordFragment.class. get() returns an ExerciseSubcomponentBuilder, which
   * builds ExerciseSubcomponentImpl.
   */
  private Provider<ChangePasswordFragmentSubcomponent.Builder>
      activityBuilderProvider;

  /**
   * Keyed by EditEmailFragment.class. get() returns a WorkoutSubcomponentBuilder, which builds
   * WorkoutSubcomponentImpl.
   */
  private Provider<EditEmailFragmentSubcomponent.Builder>
      zenlaToProvider;

  /**
   * Keyed by DashboardActivity.class. get() returns a DashboardSubcomponentBuilder, which builds
   * DashboardSubcomponentImpl.
   */
  private Provider<DashboardActivitySubcomponent.Builder>
      dashboardBuilderProvider;

  /**
   * Keyed by PairingDeviceActivity.class. get() returns a PairingSubcomponentBuilder, which builds
   * PairingSubcomponentImpl.
   */
  private Provider<PairingDeviceActivitySubcomponent.Builder>
      pairingBuilderProvider;

  /**
   * Keyed by PairCompleteFragment.class. get() returns an ActivitySubcomponentBuilder, which
   * builds ActivitySubcomponentImpl.
   */
  private Provider<PairCompleteFragmentSubcomponent.Builder>
      reportBuilderProvider;

  /**
   * Keyed by GogglesSyncFragment.class. get() returns a TrainingSubcomponentBuilder, which builds
   * TrainingSubcomponentImpl.
   */
  private Provider<GogglesSyncFragmentSubcomponent.Builder>
      scanBuilderProvider;

  /**
   * Keyed by PairDeviceSearchFragment.class. get() returns a ProfileEditSubcomponentBuilder, which
   * builds ProfileEditSubcomponentImpl.
   */
  private Provider<PairDeviceSearchFragmentSubcomponent.Builder>
      editBuilderProvider;

  /**
   * Keyed by ProfileSetupActivity.class. get() returns a ProfileSetupSubcomponentBuilder, which
   * builds ProfileSetupSubcomponentImpl.
   */
  private Provider<ProfileSetupActivitySubcomponent.Builder>
      profileSetupBuilderProvider;

  /**
   * Keyed by InitialProfileSetupFragment.class. get() returns a DeviceSubcomponentBuilder, which
   * builds DeviceSubcomponentImpl.
   */
  private Provider<InitialProfileSetupFragmentSubcomponent.Builder>
      exerciseBuilderProvider;

  /**
   * Keyed by ViewProfileFragment.class. get() returns a ChatSubcomponentBuilder, which builds
   * ChatSubcomponentImpl.
   */
  private Provider<ViewProfileFragmentSubcomponent.Builder>
      searchBuilderProvider;

  /**
   * Keyed by NotificationSettingsFragment.class. get() returns a SettingsSubcomponentBuilder,
   * which builds SettingsSubcomponentImpl.
   */
  private Provider<NotificationSettingsFragmentSubcomponent.Builder>
      messageBuilderProvider;

  /**
   * Keyed by ExternalServicesFragment.class. get() returns a ProfileSubcomponentBuilder, which
   * builds ProfileSubcomponentImpl.
   */
  private Provider<ExternalServicesFragmentSubcomponent.Builder>
      reportDetailBuilderProvider;

  /**
   * Keyed by GogglesFragment.class. get() returns a FeedSubcomponentBuilder, which builds
   * FeedSubcomponentImpl.
   */
  private Provider<GogglesFragmentSubcomponent.Builder>
      feedbackBuilderProvider;

  /**
   * Keyed by ViewNotificationsFragment.class. get() returns a
   * NotificationsFragmentSubcomponentBuilder, which builds NotificationsFragmentSubcomponentImpl.
   */
  private Provider<ViewNotificationsFragmentSubcomponent.Builder>
      notificationsBuilderProvider;

  /**
   * Wrapped in DoubleCheck, so ContextProvider's result is computed on the first get() and the
   * same Context is returned afterwards. The dashboard subcomponent reads it through
   * getContextProvider().
   */
  private Provider<Context> contextProvider;

  /**
   * Wraps the application instance given to the builder. It is assigned inside the contextProvider
   * expression in initialize(), and that expression is the only place that reads it.
   */
  private Provider<FormAndroid_Application> applicationProvider;

  /**
   * Final and shared by the whole component. It is passed to
   * UserManagerProvidesModule.provideUserManager whenever a SplashPresenter or a DashboardActivity
   * is injected.
   */
  private final UserManagerFactory userManagerFactory;

  /**
   * One instance for the component's lifetime. Every subcomponent that builds a presenter passes
   * it to its provides module together with the screen being injected.
   */
  private final PresenterModule presenterModule;

  private AppComponentFactory(UserManagerFactory userManagerFactory,
      ContextModule contextModule, PresenterModule presenterModule,
      FormAndroid_Application applicationParam) {
    // Both module fields are final and set before initialize() runs. The providers created there
    // read them later, through the static accessors, when a subcomponent actually injects.
    this.userManagerFactory = userManagerFactory;
    this.presenterModule = presenterModule;

    // After this returns, every builder-provider field is non-null. injectorMap() depends on that,
    // because ImmutableMap rejects null values with a NullPointerException.
    initialize(userManagerFactory, contextModule, presenterModule, applicationParam);

  }

  /**
   * These static accessors take the component explicitly. The inner subcomponent classes call them
   * with AppComponentFactory.this to reach the shared modules and the cached Context provider.
   */
  static PresenterModule getPresenterModule(AppComponentFactory accesser) {
    return accesser.presenterModule;
  }

  /**
   * Returns the DoubleCheck provider itself, not a Context; calling get() on it yields the same
   * Context every time.
   */
  static Provider<Context> getContextProvider(AppComponentFactory accesser) {
    return accesser.contextProvider;
  }

  /**
   * Returns the same factory that injectUserManager uses, so the splash presenter and the
   * dashboard activity draw user managers from one source.
   */
  static UserManagerFactory getUserManagerFactory(AppComponentFactory accesser) {
    return accesser.userManagerFactory;
  }

  /**
   * The only way to obtain a component. The returned Builder must receive application() before
   * build(), or build() throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map and a new injector on every call. The second, string-keyed map is empty, so
   * lookups rely only on the runtime class of the instance. For each instance, the injector finds
   * that class in the map, gets a builder from its provider, seeds the builder with the instance,
   * builds the subcomponent and calls inject() on it.
   */
  private DispatchingAndroidInjector dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
  }

  /**
   * There must be exactly one entry per screen class, keyed by that class. The 21 passed to
   * builderWithExpectedSize() equals the number of put() entries below, so change both together when adding or removing a
   * screen. Each provider is cast to the raw Provider type so that all values share one type in the
   * map.
   */
  private Map injectorMap() {
    // Trace for a ChangePasswordFragment: its class selects activityBuilderProvider, whose get()
    // returns an ExerciseSubcomponentBuilder. Seeding and building that builder gives an
    // ExerciseSubcomponentImpl, which asks ChangePasswordProvidesModule for a presenter and hands
    // it to ChangePasswordFragmentInjector. A repeated class key would make build() throw
    // IllegalArgumentException, since ImmutableMap refuses duplicate keys.
    return ImmutableMap.builderWithExpectedSize(21)
        .put(SplashActivity.class,
            (Provider) splashActivityBuilderProvider)
            .put(VerifyEmailFragment.class,
                (Provider) trainingBuilderProvider)
                .put(EmailNotificationSettingsFragment.class,
                    (Provider) feedBuilderProvider)
                    .put(FeedFragment.class,
                        (Provider) profileBuilderProvider)
                        .put(SettingsFragment.class,
                            (Provider) settingsBuilderProvider)
                            .put(FriendsFragment.class,
                                (Provider) chatBuilderProvider)
                                .put(EditProfileFragment.class,
                                    (Provider) deviceBuilderProvider)
                                    .put(ChangePasswordFragment.class,
                                        (Provider) activityBuilderProvider)
                                        .put(EditEmailFragment.class,
                                            (Provider) zenlaToProvider)
                                            .put(DashboardActivity.class,
                                                (Provider) dashboardBuilderProvider)
                                                .put(PairingDeviceActivity.class,
                                                    (Provider) pairingBuilderProvider)
                                                    .put(PairCompleteFragment.class,
                                                        (Provider) reportBuilderProvider)
                                                        .put(GogglesSyncFragment.class,
                                                            (Provider) scanBuilderProvider)
                                                            .put(PairDeviceSearchFragment.class,
                                                                (Provider) editBuilderProvider)
                                                                .put(ProfileSetupActivity.class,
                                                                    (Provider) profileSetupBuilderProvider)
                                                                    .put(InitialProfileSetupFragment.class,
                                                                        (Provider) exerciseBuilderProvider)
                                                                        .put(ViewProfileFragment.class,
                                                                            (Provider) searchBuilderProvider)
                                                                            .put(NotificationSettingsFragment.class,
                                                                                (Provider) messageBuilderProvider)
                                                                                .put(ExternalServicesFragment.class,
                                                                                    (Provider) reportDetailBuilderProvider)
                                                                                    .put(GogglesFragment.class,
                                                                                        (Provider) feedbackBuilderProvider)
                                                                                        .put(ViewNotificationsFragment.class,
                                                                                            (Provider) notificationsBuilderProvider)
                                                                                            .build();
  }

  /**
   * The anonymous providers are raw Provider instances assigned to generic fields, which is why
   * unchecked warnings are suppressed. Every get() returns a new builder, so the fragment or
   * activity stored by one injection never carries over to the next.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UserManagerFactory userManagerFactory,
      final ContextModule contextModuleParam, final PresenterModule presenterModule,
      final FormAndroid_Application applicationParam) {
    // Each provider below is an anonymous inner class created inside this instance method. The
    // builders it returns are inner classes bound to this component, which is how they reach the
    // shared modules later.
    this.splashActivityBuilderProvider = new Provider() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };

    this.trainingBuilderProvider = new Provider() {
      @Override
      public VerifyEmailFragmentSubcomponent.Builder get() {
        return new OnboardingSubcomponentBuilder();
      }
    };

    this.feedBuilderProvider = new Provider() {
      @Override
      public EmailNotificationSettingsFragmentSubcomponent.Builder get() {
        return new SplashSubcomponentBuilder();
      }
    };

    this.profileBuilderProvider = new Provider() {
      @Override
      public FeedFragmentSubcomponent.Builder get() {
        return new MessageSubcomponentBuilder();
      }
    };

    this.settingsBuilderProvider = new Provider() {
      @Override
      public SettingsFragmentSubcomponent.Builder get() {
        return new SearchSubcomponentBuilder();
      }
    };

    this.chatBuilderProvider = new Provider() {
      @Override
      public FriendsFragmentSubcomponent.Builder get() {
        return new ScanSubcomponentBuilder();
      }
    };

    this.deviceBuilderProvider = new Provider() {
      @Override
      public EditProfileFragmentSubcomponent.Builder get() {
        return new ReportSubcomponentBuilder();
      }
    };

    this.activityBuilderProvider = new Provider() {
      @Override
      public ChangePasswordFragmentSubcomponent.Builder get() {
        return new ExerciseSubcomponentBuilder();
      }
    };

    this.zenlaToProvider = new Provider() {
      @Override
      public EditEmailFragmentSubcomponent.Builder get() {
        return new WorkoutSubcomponentBuilder();
      }
    };

    this.dashboardBuilderProvider = new Provider() {
      @Override
      public DashboardActivitySubcomponent.Builder get() {
        return new DashboardSubcomponentBuilder();
      }
    };

    this.pairingBuilderProvider = new Provider() {
      @Override
      public PairingDeviceActivitySubcomponent.Builder get() {
        return new PairingSubcomponentBuilder();
      }
    };

    this.reportBuilderProvider = new Provider() {
      @Override
      public PairCompleteFragmentSubcomponent.Builder get() {
        return new ActivitySubcomponentBuilder();
      }
    };

    this.scanBuilderProvider = new Provider() {
      @Override
      public GogglesSyncFragmentSubcomponent.Builder get() {
        return new TrainingSubcomponentBuilder();
      }
    };

    this.editBuilderProvider = new Provider() {
      @Override
      public PairDeviceSearchFragmentSubcomponent.Builder get() {
        return new ProfileEditSubcomponentBuilder();
      }
    };

    this.profileSetupBuilderProvider = new Provider() {
      @Override
      public ProfileSetupActivitySubcomponent.Builder get() {
        return new ProfileSetupSubcomponentBuilder();
      }
    };

    this.exerciseBuilderProvider = new Provider() {
      @Override
      public InitialProfileSetupFragmentSubcomponent.Builder get() {
        return new DeviceSubcomponentBuilder();
      }
    };

    this.searchBuilderProvider = new Provider() {
      @Override
      public ViewProfileFragmentSubcomponent.Builder get() {
        return new ChatSubcomponentBuilder();
      }
    };

    this.messageBuilderProvider = new Provider() {
      @Override
      public NotificationSettingsFragmentSubcomponent.Builder get() {
        return new SettingsSubcomponentBuilder();
      }
    };

    this.reportDetailBuilderProvider = new Provider() {
      @Override
      public ExternalServicesFragmentSubcomponent.Builder get() {
        return new ProfileSubcomponentBuilder();
      }
    };

    this.feedbackBuilderProvider = new Provider() {
      @Override
      public GogglesFragmentSubcomponent.Builder get() {
        return new FeedSubcomponentBuilder();
      }
    };

    this.notificationsBuilderProvider = new Provider() {
      @Override
      public ViewNotificationsFragmentSubcomponent.Builder get() {
        return new NotificationsFragmentSubcomponentBuilder();
      }
    };

    // applicationProvider is assigned inside the argument list, so it is already set when
    // ContextProvider.create receives it. DoubleCheck.provider then caches whatever the first
    // get() computes.
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(contextModuleParam, this.applicationProvider = InstanceFactory.create(applicationParam)));
  }

  /**
   * Builds a fresh dispatching injector over all 21 screen entries and passes it, with the
   * application, to AppInjector. The same instance is returned so the call can be chained.
   */
  private FormAndroid_Application injectApplication(FormAndroid_Application instance) {
    AppInjector.injectAndroidInjector(instance, dispatchingInjector());
    return instance;
  }

  /**
   * Passes the presenter and a user manager made from the shared userManagerFactory to
   * UserManagerInjector. No other field of SplashPresenter is set by this component.
   */
  private SplashPresenter injectUserManager(SplashPresenter instance) {
    UserManagerInjector.injectUserManager(instance, UserManagerProvidesModule.provideUserManager(userManagerFactory));
    return instance;
  }

  /**
   * Entry point for the application object. It delegates to injectApplication and discards the
   * returned instance, which is the same object that was passed in.
   */
  @Override
  public void inject(FormAndroid_Application application) {
    injectApplication(application);
  }

  /**
   * Gives a SplashPresenter its user manager; the presenter is not looked up in the screen map.
   */
  @Override
  public void inject(SplashPresenter presenter) {
    injectUserManager(presenter);
  }

  /**
   * Calling this changes nothing on the presenter. The SettingsProfilePresenter that
   * SettingsFragment receives comes from SettingsProfileProvidesModule in SearchSubcomponentImpl
   * instead.
   */
  @Override
  public void inject(SettingsProfilePresenter presenter) {
    // Empty injector
  }

  /**
   * Collects constructor inputs for the component, where the application is the only one a caller
   * must supply.
   */
  private static final class Builder implements AppComponent.Builder {
    private UserManagerFactory userManagerFactory;

    private ContextModule contextModule;

    private PresenterModule presenterModule;

    private FormAndroid_Application application;

    /**
     * A null argument fails here at once with a NullPointerException. The method returns this
     * builder, so calls can be chained before build().
     */
    @Override
    public Builder application(FormAndroid_Application application) {
      // Whatever Preconditions.checkNotNull returns is what gets stored and later passed to the component.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Only application() assigns a field on this builder, so these three checks always find
      // null. build() therefore creates each module with its no-argument constructor.
      if (userManagerFactory == null)  {
        this.userManagerFactory = new UserManagerFactory();
      }
      if (contextModule == null)  {
        this.contextModule = new ContextModule();
      }
      if (presenterModule == null)  {
        this.presenterModule = new PresenterModule();
      }
      // Throws IllegalStateException if application() was never called. The modules are filled in
      // just before, so a missing application is the only case that can fail here.
      Preconditions.checkBuilderRequirement(application, FormAndroid_Application.class);
      // Each build() call yields an independent component with its own modules, providers and
      // cached Context.
      return new AppComponentFactory(userManagerFactory, contextModule, presenterModule, application);
    }
  }

  /**
   * Serves ViewNotificationsFragment. The fragment stored at construction feeds the presenter,
   * while inject() attaches that presenter to the instance passed in; through the dispatching
   * injector both are the same object.
   */
  private final class NotificationsFragmentSubcomponentImpl implements ViewNotificationsFragmentSubcomponent {
    private final ViewNotificationsFragment fragment;

    private NotificationsFragmentSubcomponentImpl(ViewNotificationsFragment fragment) {
      this.fragment = fragment;
    }

    /**
     * Asks NotificationsProvidesModule for a NotificationsView built from the shared
     * PresenterModule and the seeded fragment, on each call.
     */
    private NotificationsView provideDependency() {
      return NotificationsProvidesModule.provideNotifications(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private ViewNotificationsFragment injectDependencies(ViewNotificationsFragment instance) {
      // Unlike the other fragments, this result is set through
      // NotificationsFragmentHelper.attachPresenter rather than through an injector class.
      NotificationsFragmentHelper.attachPresenter(instance, provideDependency());
      return instance;
    }

    /**
     * The argument is cast to ViewNotificationsFragment, so any other type throws
     * ClassCastException. The same holds for inject() in every subcomponent below.
     */
    @Override
    public void inject(Object instance) {
      injectFragment((ViewNotificationsFragment) instance);
    }

    public void injectFragment(ViewNotificationsFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * seedInstance() must run before build(). build() passes the stored fragment to
   * Preconditions.checkBuilderRequirement and then builds the
   * subcomponent around it. A new builder comes from each get() call, so this state belongs to one
   * injection only.
   */
  private final class NotificationsFragmentSubcomponentBuilder extends ViewNotificationsFragmentSubcomponent.Builder {
    /**
     * Stays null until seedInstance() runs. build() checks it, so building unseeded fails with
     * IllegalStateException.
     */
    private ViewNotificationsFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      // The cast runs before setFragment. A wrong type throws ClassCastException before the null
      // check is reached.
      this.setFragment((ViewNotificationsFragment) instance);
    }

    @Override
    public ViewNotificationsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, ViewNotificationsFragment.class);
      return new NotificationsFragmentSubcomponentImpl(fragment);
    }

    /**
     * A null argument throws NullPointerException, so fragment is either unset or non-null.
     */
    public void setFragment(ViewNotificationsFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves GogglesFragment. The constructor ignores its argument and injectFragment sets nothing,
   * so an injection only performs the type cast in inject().
   */
  private final class FeedSubcomponentImpl implements GogglesFragmentSubcomponent {
    private FeedSubcomponentImpl(final GogglesFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((GogglesFragment) instance);
    }

    public void injectFragment(final GogglesFragment fragment) {
    }
  }

  /**
   * Returned by feedbackBuilderProvider. Like every builder here, it must be seeded with a
   * non-null GogglesFragment before build().
   */
  private final class FeedSubcomponentBuilder extends GogglesFragmentSubcomponent.Builder {
    private GogglesFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((GogglesFragment) instance);
    }

    @Override
    public GogglesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, GogglesFragment.class);
      return new FeedSubcomponentImpl(fragment);
    }

    public void setFragment(GogglesFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves ExternalServicesFragment. It builds an ExternalServicesContract from the shared
   * PresenterModule and the seeded fragment, then hands it to ExternalServicesFragmentInjector.
   */
  private final class ProfileSubcomponentImpl implements ExternalServicesFragmentSubcomponent {
    private final ExternalServicesFragment fragment;

    private ProfileSubcomponentImpl(ExternalServicesFragment fragment) {
      this.fragment = fragment;
    }

    private ExternalServicesContract provideDependency() {
      // A new request to ExternalServicesProvidesModule is made on every injection; nothing is
      // cached in this subcomponent.
      return ExternalServicesProvidesModule.provideExternalServices(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private ExternalServicesFragment injectDependencies(ExternalServicesFragment instance) {
      ExternalServicesFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((ExternalServicesFragment) instance);
    }

    public void injectFragment(ExternalServicesFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by reportDetailBuilderProvider. seedInstance() casts to ExternalServicesFragment, so
   * another type fails with ClassCastException.
   */
  private final class ProfileSubcomponentBuilder extends ExternalServicesFragmentSubcomponent.Builder {
    private ExternalServicesFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((ExternalServicesFragment) instance);
    }

    @Override
    public ExternalServicesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, ExternalServicesFragment.class);
      return new ProfileSubcomponentImpl(fragment);
    }

    public void setFragment(ExternalServicesFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves NotificationSettingsFragment. NotificationSettingsProvidesModule supplies a
   * NotificationSettingsActions from the shared PresenterModule and the stored fragment.
   */
  private final class SettingsSubcomponentImpl implements NotificationSettingsFragmentSubcomponent {
    private final NotificationSettingsFragment fragment;

    private SettingsSubcomponentImpl(NotificationSettingsFragment fragment) {
      this.fragment = fragment;
    }

    private NotificationSettingsActions provideDependency() {
      return NotificationSettingsProvidesModule.provideNotificationSettings(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private NotificationSettingsFragment injectDependencies(NotificationSettingsFragment instance) {
      // The presenter is passed to NotificationSettingsFragmentInjector together with the instance
      // being injected.
      NotificationSettingsFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((NotificationSettingsFragment) instance);
    }

    public void injectFragment(NotificationSettingsFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by messageBuilderProvider. build() fails with IllegalStateException if seedInstance()
   * was skipped.
   */
  private final class SettingsSubcomponentBuilder extends NotificationSettingsFragmentSubcomponent.Builder {
    private NotificationSettingsFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((NotificationSettingsFragment) instance);
    }

    @Override
    public NotificationSettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, NotificationSettingsFragment.class);
      return new SettingsSubcomponentImpl(fragment);
    }

    public void setFragment(NotificationSettingsFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves FeedFragment. Nothing is stored and injectFragment sets nothing, so only the cast in
   * inject() has an effect.
   */
  private final class MessageSubcomponentImpl implements FeedFragmentSubcomponent {
    private MessageSubcomponentImpl(final FeedFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((FeedFragment) instance);
    }

    public void injectFragment(final FeedFragment fragment) {
    }
  }

  /**
   * Returned by profileBuilderProvider for FeedFragment instances. The seeded fragment is checked
   * in build() but not kept by the subcomponent.
   */
  private final class MessageSubcomponentBuilder extends FeedFragmentSubcomponent.Builder {
    private FeedFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((FeedFragment) instance);
    }

    @Override
    public FeedFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, FeedFragment.class);
      return new MessageSubcomponentImpl(fragment);
    }

    public void setFragment(FeedFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves ViewProfileFragment. ViewProfileProvidesModule builds a ViewProfilePresenter from the
   * shared PresenterModule and the stored fragment, and ViewProfileFragmentInjector receives it.
   */
  private final class ChatSubcomponentImpl implements ViewProfileFragmentSubcomponent {
    private final ViewProfileFragment fragment;

    private ChatSubcomponentImpl(ViewProfileFragment fragment) {
      this.fragment = fragment;
    }

    private ViewProfilePresenter provideDependency() {
      return ViewProfileProvidesModule.provideViewProfile(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private ViewProfileFragment injectDependencies(ViewProfileFragment instance) {
      ViewProfileFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((ViewProfileFragment) instance);
    }

    public void injectFragment(ViewProfileFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by searchBuilderProvider. A non-null ViewProfileFragment must be seeded before
   * build().
   */
  private final class ChatSubcomponentBuilder extends ViewProfileFragmentSubcomponent.Builder {
    private ViewProfileFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((ViewProfileFragment) instance);
    }

    @Override
    public ViewProfileFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, ViewProfileFragment.class);
      return new ChatSubcomponentImpl(fragment);
    }

    public void setFragment(ViewProfileFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves InitialProfileSetupFragment. The constructor drops the fragment and injectFragment sets
   * no field.
   */
  private final class DeviceSubcomponentImpl implements InitialProfileSetupFragmentSubcomponent {
    private DeviceSubcomponentImpl(final InitialProfileSetupFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((InitialProfileSetupFragment) instance);
    }

    public void injectFragment(final InitialProfileSetupFragment fragment) {
    }
  }

  /**
   * Returned by exerciseBuilderProvider. build() still requires a seeded, non-null
   * InitialProfileSetupFragment.
   */
  private final class DeviceSubcomponentBuilder extends InitialProfileSetupFragmentSubcomponent.Builder {
    private InitialProfileSetupFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((InitialProfileSetupFragment) instance);
    }

    @Override
    public InitialProfileSetupFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, InitialProfileSetupFragment.class);
      return new DeviceSubcomponentImpl(fragment);
    }

    public void setFragment(InitialProfileSetupFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves ProfileSetupActivity and injects nothing. Unlike the dashboard and pairing
   * subcomponents, it gives the activity no dispatching injector.
   */
  private final class ProfileSetupSubcomponentImpl implements ProfileSetupActivitySubcomponent {
    private ProfileSetupSubcomponentImpl(final ProfileSetupActivity activityParam) {
    }

    @Override
    public void inject(Object instance) {
      injectActivity((ProfileSetupActivity) instance);
    }

    public void injectActivity(final ProfileSetupActivity activity) {
    }
  }

  /**
   * Returned by profileSetupBuilderProvider. It stores the activity only long enough for build()
   * to check it.
   */
  private final class ProfileSetupSubcomponentBuilder extends ProfileSetupActivitySubcomponent.Builder {
    private ProfileSetupActivity activity;

    @Override
    public void seedInstance(Object instance) {
      this.setActivity((ProfileSetupActivity) instance);
    }

    @Override
    public ProfileSetupActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, ProfileSetupActivity.class);
      return new ProfileSetupSubcomponentImpl(activity);
    }

    public void setActivity(ProfileSetupActivity instanceActivity) {
      this.activity = Preconditions.checkNotNull(instanceActivity);
    }
  }

  /**
   * Serves PairDeviceSearchFragment. SearchDeviceProvidesModule builds a SearchDeviceContract from
   * the shared PresenterModule and the stored fragment, and PairDeviceSearchFragmentInjector
   * receives it.
   */
  private final class ProfileEditSubcomponentImpl implements PairDeviceSearchFragmentSubcomponent {
    private final PairDeviceSearchFragment fragment;

    private ProfileEditSubcomponentImpl(PairDeviceSearchFragment fragment) {
      this.fragment = fragment;
    }

    private SearchDeviceContract provideDependency() {
      return SearchDeviceProvidesModule.provideSearchDevice(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private PairDeviceSearchFragment injectDependencies(PairDeviceSearchFragment instance) {
      PairDeviceSearchFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((PairDeviceSearchFragment) instance);
    }

    public void injectFragment(PairDeviceSearchFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by editBuilderProvider. seedInstance() casts to PairDeviceSearchFragment before the
   * null check.
   */
  private final class ProfileEditSubcomponentBuilder extends PairDeviceSearchFragmentSubcomponent.Builder {
    private PairDeviceSearchFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((PairDeviceSearchFragment) instance);
    }

    @Override
    public PairDeviceSearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, PairDeviceSearchFragment.class);
      return new ProfileEditSubcomponentImpl(fragment);
    }

    public void setFragment(PairDeviceSearchFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves GogglesSyncFragment. No field is set, so injection amounts to the type cast in
   * inject().
   */
  private final class TrainingSubcomponentImpl implements GogglesSyncFragmentSubcomponent {
    private TrainingSubcomponentImpl(final GogglesSyncFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((GogglesSyncFragment) instance);
    }

    public void injectFragment(final GogglesSyncFragment fragment) {
    }
  }

  /**
   * Returned by scanBuilderProvider. A null or unseeded fragment fails in setFragment or build().
   */
  private final class TrainingSubcomponentBuilder extends GogglesSyncFragmentSubcomponent.Builder {
    private GogglesSyncFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((GogglesSyncFragment) instance);
    }

    @Override
    public GogglesSyncFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, GogglesSyncFragment.class);
      return new TrainingSubcomponentImpl(fragment);
    }

    public void setFragment(GogglesSyncFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves PairCompleteFragment. The constructor ignores the fragment and injectFragment sets
   * nothing.
   */
  private final class ActivitySubcomponentImpl implements PairCompleteFragmentSubcomponent {
    private ActivitySubcomponentImpl(final PairCompleteFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((PairCompleteFragment) instance);
    }

    public void injectFragment(final PairCompleteFragment fragment) {
    }
  }

  /**
   * Returned by reportBuilderProvider. build() checks the seeded PairCompleteFragment and then
   * discards it through the constructor.
   */
  private final class ActivitySubcomponentBuilder extends PairCompleteFragmentSubcomponent.Builder {
    private PairCompleteFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((PairCompleteFragment) instance);
    }

    @Override
    public PairCompleteFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, PairCompleteFragment.class);
      return new ActivitySubcomponentImpl(fragment);
    }

    public void setFragment(PairCompleteFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves PairingDeviceActivity by giving it a dispatching injector over the full screen map. Any
   * instance whose class is a key there, such as PairDeviceSearchFragment, can therefore be
   * resolved through the activity's injector.
   */
  private final class PairingSubcomponentImpl implements PairingDeviceActivitySubcomponent {
    private PairingSubcomponentImpl(final PairingDeviceActivity activityParam) {
    }

    private DispatchingAndroidInjector provideInjector() {
      // Calls the outer injectorMap(), so the activity's injector holds the same 21 entries as the
      // application's, newly built for each injection.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    private PairingDeviceActivity injectDependencies(PairingDeviceActivity instance) {
      PairingDeviceActivityInjector.injectAndroidInjector(instance, provideInjector());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectActivity((PairingDeviceActivity) instance);
    }

    public void injectActivity(PairingDeviceActivity activity) {
      injectDependencies(activity);
    }
  }

  /**
   * Returned by pairingBuilderProvider. A non-null PairingDeviceActivity must be seeded before
   * build().
   */
  private final class PairingSubcomponentBuilder extends PairingDeviceActivitySubcomponent.Builder {
    private PairingDeviceActivity activity;

    @Override
    public void seedInstance(Object instance) {
      this.setActivity((PairingDeviceActivity) instance);
    }

    @Override
    public PairingDeviceActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, PairingDeviceActivity.class);
      return new PairingSubcomponentImpl(activity);
    }

    public void setActivity(PairingDeviceActivity instanceActivity) {
      this.activity = Preconditions.checkNotNull(instanceActivity);
    }
  }

  /**
   * Serves DashboardActivity. It is the only subcomponent here that reads all three shared pieces:
   * PresenterModule, the cached Context and UserManagerFactory.
   */
  private final class DashboardSubcomponentImpl implements DashboardActivitySubcomponent {
    private final DashboardActivity activity;

    private DashboardSubcomponentImpl(DashboardActivity activity) {
      this.activity = activity;
    }

    private DispatchingAndroidInjector provideInjector() {
      // Each dashboard injection gets its own injector and map, built from the same provider
      // fields as the application's.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    private DashboardInviteView provideInvite() {
      // Builds the DashboardInviteView from the shared PresenterModule and the activity stored at
      // construction.
      return DashboardProvidesModule.provideDashboard(getPresenterModule(AppComponentFactory.this), activity);
    }

    /**
     * Sets four fields through static helpers, in this order: presenter, Context, user manager,
     * dispatching injector. Each helper takes the instance first.
     */
    private DashboardActivity injectDependencies(DashboardActivity instance) {
      DashboardActivityInjector.injectPresenter(instance, provideInvite());
      // The DoubleCheck provider returns the same Context for every dashboard injection on this
      // component.
      DashboardActivityInjector.injectContext(instance, getContextProvider(AppComponentFactory.this).get());
      // Uses the same factory that SplashPresenter injection passes to UserManagerProvidesModule.
      DashboardActivityInjector.injectUserManager(instance, UserManagerProvidesModule.provideUserManager(getUserManagerFactory(AppComponentFactory.this)));
      DashboardActivityInjector.injectAndroidInjector(instance, provideInjector());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectActivity((DashboardActivity) instance);
    }

    public void injectActivity(DashboardActivity activity) {
      injectDependencies(activity);
    }
  }

  /**
   * Returned by dashboardBuilderProvider. seedInstance() casts to DashboardActivity, so another
   * type throws ClassCastException.
   */
  private final class DashboardSubcomponentBuilder extends DashboardActivitySubcomponent.Builder {
    private DashboardActivity activity;

    @Override
    public void seedInstance(Object instance) {
      this.setActivity((DashboardActivity) instance);
    }

    @Override
    public DashboardActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, DashboardActivity.class);
      return new DashboardSubcomponentImpl(activity);
    }

    public void setActivity(DashboardActivity instanceActivity) {
      this.activity = Preconditions.checkNotNull(instanceActivity);
    }
  }

  /**
   * Serves EditEmailFragment through zenlaToProvider. Its presenter is built from the
   * shared PresenterModule and this fragment.
   */
  private final class WorkoutSubcomponentImpl implements EditEmailFragmentSubcomponent {
    private final EditEmailFragment fragment;

    private WorkoutSubcomponentImpl(EditEmailFragment fragment) {
      this.fragment = fragment;
    }

    private EditEmailPresenter provideDependency() {
      // A new presenter is requested from EditEmailProvidesModule for each injection, built from
      // the seeded fragment.
      return EditEmailProvidesModule.provideEditEmail(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private EditEmailFragment injectDependencies(EditEmailFragment instance) {
      EditEmailFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((EditEmailFragment) instance);
    }

    public void injectFragment(EditEmailFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by zenlaToProvider. build() fails with IllegalStateException if no EditEmailFragment
   * was seeded.
   */
  private final class WorkoutSubcomponentBuilder extends EditEmailFragmentSubcomponent.Builder {
    private EditEmailFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((EditEmailFragment) instance);
    }

    @Override
    public EditEmailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, EditEmailFragment.class);
      return new WorkoutSubcomponentImpl(fragment);
    }

    public void setFragment(EditEmailFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves ChangePasswordFragment. ChangePasswordProvidesModule builds the presenter from the
   * shared PresenterModule and the stored fragment, and ChangePasswordFragmentInjector sets it.
   */
  private final class ExerciseSubcomponentImpl implements ChangePasswordFragmentSubcomponent {
    private final ChangePasswordFragment fragment;

    private ExerciseSubcomponentImpl(ChangePasswordFragment fragment) {
      this.fragment = fragment;
    }

    private ChangePasswordPresenter provideDependency() {
      return ChangePasswordProvidesModule.provideChangePassword(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private ChangePasswordFragment injectDependencies(ChangePasswordFragment instance) {
      ChangePasswordFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((ChangePasswordFragment) instance);
    }

    public void injectFragment(ChangePasswordFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by activityBuilderProvider. A non-null ChangePasswordFragment must be seeded before
   * build().
   */
  private final class ExerciseSubcomponentBuilder extends ChangePasswordFragmentSubcomponent.Builder {
    private ChangePasswordFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((ChangePasswordFragment) instance);
    }

    @Override
    public ChangePasswordFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, ChangePasswordFragment.class);
      return new ExerciseSubcomponentImpl(fragment);
    }

    public void setFragment(ChangePasswordFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves EditProfileFragment. The fragment is not kept and injectFragment sets no field.
   */
  private final class ReportSubcomponentImpl implements EditProfileFragmentSubcomponent {
    private ReportSubcomponentImpl(final EditProfileFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((EditProfileFragment) instance);
    }

    public void injectFragment(final EditProfileFragment fragment) {
    }
  }

  /**
   * Returned by deviceBuilderProvider. It checks the seeded EditProfileFragment but passes it to a
   * constructor that ignores it.
   */
  private final class ReportSubcomponentBuilder extends EditProfileFragmentSubcomponent.Builder {
    private EditProfileFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((EditProfileFragment) instance);
    }

    @Override
    public EditProfileFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, EditProfileFragment.class);
      return new ReportSubcomponentImpl(fragment);
    }

    public void setFragment(EditProfileFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves FriendsFragment. No presenter is built, so only the cast in inject() takes effect.
   */
  private final class ScanSubcomponentImpl implements FriendsFragmentSubcomponent {
    private ScanSubcomponentImpl(final FriendsFragment fragmentParam) {
    }

    @Override
    public void inject(Object instance) {
      injectFragment((FriendsFragment) instance);
    }

    public void injectFragment(final FriendsFragment fragment) {
    }
  }

  /**
   * Returned by chatBuilderProvider. setFragment rejects null with NullPointerException.
   */
  private final class ScanSubcomponentBuilder extends FriendsFragmentSubcomponent.Builder {
    private FriendsFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((FriendsFragment) instance);
    }

    @Override
    public FriendsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, FriendsFragment.class);
      return new ScanSubcomponentImpl(fragment);
    }

    public void setFragment(FriendsFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves SettingsFragment. SettingsProfileProvidesModule builds a SettingsProfilePresenter from
   * the shared PresenterModule and the stored fragment, and SettingsFragmentInjector sets it.
   */
  private final class SearchSubcomponentImpl implements SettingsFragmentSubcomponent {
    private final SettingsFragment fragment;

    private SearchSubcomponentImpl(SettingsFragment fragment) {
      this.fragment = fragment;
    }

    private SettingsProfilePresenter provideDependency() {
      return SettingsProfileProvidesModule.provideSettingsProfile(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private SettingsFragment injectDependencies(SettingsFragment instance) {
      SettingsFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((SettingsFragment) instance);
    }

    public void injectFragment(SettingsFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by settingsBuilderProvider. A non-null SettingsFragment must be seeded before
   * build().
   */
  private final class SearchSubcomponentBuilder extends SettingsFragmentSubcomponent.Builder {
    private SettingsFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((SettingsFragment) instance);
    }

    @Override
    public SettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, SettingsFragment.class);
      return new SearchSubcomponentImpl(fragment);
    }

    public void setFragment(SettingsFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves EmailNotificationSettingsFragment. It builds an EmailNotificationSettingsPresenterApi
   * from the shared PresenterModule and the stored fragment, then passes it to
   * EmailNotificationSettingsFragmentInjector.
   */
  private final class SplashSubcomponentImpl implements EmailNotificationSettingsFragmentSubcomponent {
    private final EmailNotificationSettingsFragment fragment;

    private SplashSubcomponentImpl(EmailNotificationSettingsFragment fragment) {
      this.fragment = fragment;
    }

    private EmailNotificationSettingsPresenterApi provideDependency() {
      return EmailNotificationSettingsProvidesModule.provideEmailNotificationSettings(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private EmailNotificationSettingsFragment injectDependencies(EmailNotificationSettingsFragment instance) {
      EmailNotificationSettingsFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((EmailNotificationSettingsFragment) instance);
    }

    public void injectFragment(EmailNotificationSettingsFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by feedBuilderProvider. seedInstance() casts to EmailNotificationSettingsFragment
   * before storing it.
   */
  private final class SplashSubcomponentBuilder extends EmailNotificationSettingsFragmentSubcomponent.Builder {
    private EmailNotificationSettingsFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((EmailNotificationSettingsFragment) instance);
    }

    @Override
    public EmailNotificationSettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, EmailNotificationSettingsFragment.class);
      return new SplashSubcomponentImpl(fragment);
    }

    public void setFragment(EmailNotificationSettingsFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves VerifyEmailFragment. VerifyEmailProvidesModule builds a VerifyEmailPresenter from the
   * shared PresenterModule and the stored fragment, and VerifyEmailFragmentInjector sets it.
   */
  private final class OnboardingSubcomponentImpl implements VerifyEmailFragmentSubcomponent {
    private final VerifyEmailFragment fragment;

    private OnboardingSubcomponentImpl(VerifyEmailFragment fragment) {
      this.fragment = fragment;
    }

    private VerifyEmailPresenter provideDependency() {
      return VerifyEmailProvidesModule.provideVerifyEmail(getPresenterModule(AppComponentFactory.this), fragment);
    }

    private VerifyEmailFragment injectDependencies(VerifyEmailFragment instance) {
      VerifyEmailFragmentInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectFragment((VerifyEmailFragment) instance);
    }

    public void injectFragment(VerifyEmailFragment fragment) {
      injectDependencies(fragment);
    }
  }

  /**
   * Returned by trainingBuilderProvider. build() fails with IllegalStateException when no fragment
   * was seeded.
   */
  private final class OnboardingSubcomponentBuilder extends VerifyEmailFragmentSubcomponent.Builder {
    private VerifyEmailFragment fragment;

    @Override
    public void seedInstance(Object instance) {
      this.setFragment((VerifyEmailFragment) instance);
    }

    @Override
    public VerifyEmailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, VerifyEmailFragment.class);
      return new OnboardingSubcomponentImpl(fragment);
    }

    public void setFragment(VerifyEmailFragment instanceFragment) {
      this.fragment = Preconditions.checkNotNull(instanceFragment);
    }
  }

  /**
   * Serves SplashActivity. It sets only the presenter, which SplashProvidesModule builds as a
   * SplashView from the shared PresenterModule and the stored activity.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private final SplashActivity activity;

    private SplashActivitySubcomponentImpl(SplashActivity activity) {
      this.activity = activity;
    }

    private SplashView provideDependency() {
      return SplashProvidesModule.provideSplash(getPresenterModule(AppComponentFactory.this), activity);
    }

    private SplashActivity injectDependencies(SplashActivity instance) {
      SplashActivityInjector.injectPresenter(instance, provideDependency());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectActivity((SplashActivity) instance);
    }

    public void injectActivity(SplashActivity activity) {
      injectDependencies(activity);
    }
  }

  /**
   * Returned by splashActivityBuilderProvider. A non-null SplashActivity must be seeded before
   * build(), or build() throws IllegalStateException.
   */
  private final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity activity;

    @Override
    public void seedInstance(Object instance) {
      this.setActivity((SplashActivity) instance);
    }

    @Override
    public SplashActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, SplashActivity.class);
      return new SplashActivitySubcomponentImpl(activity);
    }

    public void setActivity(SplashActivity instanceActivity) {
      this.activity = Preconditions.checkNotNull(instanceActivity);
    }
  }
}
