/*
 * Builds screen presenters, each tied to the view that shows its results. Every provide method
 * passes its one view argument, which is a fragment, an activity or a view type, straight to the
 * matching presenter constructor. The class holds no fields, and each call constructs a new
 * presenter whose lifetime the caller owns. Some methods return the concrete presenter and others
 * an interface or supertype, which limits what callers can reach without a cast.
 */
package app.di2

import app.changepassword.ChangePasswordFragment
import app.changepassword.ChangePasswordPresenter
import app.externalservices.ExternalServicesContract
import app.externalservices.ExternalServicesFragment
import app.externalservices.ExternalServicesPresenter
import app.bluetooth.search.PairDeviceSearchFragment
import app.bluetooth.search.SearchDeviceContract
import app.bluetooth.search.SearchDevicePresenter
import app.profile.ViewProfileFragment
import app.profile.ViewProfilePresenter
import app.settingsprofile.SettingsFragment
import app.settingsprofile.SettingsProfilePresenter
import app.splash2.SplashPresenter
import app.splash2.SplashView
import app.profile.editemail.EditEmailFragment
import app.profile.editemail.EditEmailPresenter
import com.lorvitia.formandroid.view.dashboard.DashboardPresenter
import com.lorvitia.formandroid.view.dashboard.DashboardPresenterApi
import com.lorvitia.formandroid.view.dashboard.DashboardView
import com.lorvitia.formandroid.view.dashboard.feed.notification.NotificationsPresenter
import com.lorvitia.formandroid.view.dashboard.feed.notification.NotificationsView
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment
import com.lorvitia.formandroid.view.splash.SplashActivity
import emailnotifications.EmailNotificationSettingsFragment
import emailnotifications.EmailNotificationSettingsPresenter
import emailnotifications.EmailNotificationSettingsPresenterApi
import notifications.NotificationSettingsActions
import notifications.NotificationSettingsFragment
import notifications.NotificationSettingsPresenter
import verifyemail.VerifyEmailFragment
import verifyemail.VerifyEmailPresenter

class PresenterModule {

    /**
     * Returns the concrete type, so callers can use any public member of ChangePasswordPresenter.
     */
    fun provideChangePasswordPresenter(mChangePasswordFragment: ChangePasswordFragment): ChangePasswordPresenter {

        return ChangePasswordPresenter(mChangePasswordFragment)
    }

    /**
     * Typed as DashboardPresenterApi, so callers depend only on that interface while the built
     * object is a DashboardPresenter.
     */
    fun provideDashboardPresenter(mDashboardView: DashboardView): DashboardPresenterApi {

        return DashboardPresenter(mDashboardView)
    }

    fun provideEditEmailPresenter(mEditEmailFragment: EditEmailFragment): EditEmailPresenter {

        return EditEmailPresenter(mEditEmailFragment)
    }

    /**
     * Exposes the presenter only through EmailNotificationSettingsPresenterApi rather than through
     * its class.
     */
    fun provideEmailNotificationSettingsPresenter(
        emailNotificationSettingsFragment: EmailNotificationSettingsFragment,
    ): EmailNotificationSettingsPresenterApi {
        return EmailNotificationSettingsPresenter(emailNotificationSettingsFragment)
    }

    /**
     * The presenter is returned as ExternalServicesContract, which is the type its callers must
     * use.
     */
    fun provideExternalServicesPresenter(externalServicesFragment: ExternalServicesFragment): ExternalServicesContract {

        return ExternalServicesPresenter(externalServicesFragment)
    }

    fun provideNotificationSettingsPresenter(notificationSettingsFragment: NotificationSettingsFragment): NotificationSettingsActions {
        return NotificationSettingsPresenter(notificationSettingsFragment)
    }

    /**
     * SearchDevicePresenter is built for a PairDeviceSearchFragment but returned as
     * SearchDeviceContract.
     */
    fun provideSearchDevicePresenter(searchDeviceFragment: PairDeviceSearchFragment): SearchDeviceContract {

        return SearchDevicePresenter(searchDeviceFragment)
    }

    fun provideSettingsProfilePresenter(mSettingsProfileFragment: SettingsFragment): SettingsProfilePresenter {

        return SettingsProfilePresenter(mSettingsProfileFragment);
    }

    /**
     * The argument is the SplashActivity itself, and the result is typed SplashView even though it
     * is a SplashPresenter, so callers reach it only through SplashView members.
     */
    fun provideSplashPresenter(mSplashActivity: SplashActivity): SplashView {

        return SplashPresenter(mSplashActivity);
    }

    fun provideVerifyEmailPresenter(verifyEmailFragment: VerifyEmailFragment): VerifyEmailPresenter {
        return VerifyEmailPresenter(verifyEmailFragment)
    }

    /**
     * Like the splash method, this returns the presenter under a view-named type,
     * NotificationsView, built around the ViewNotificationsFragment.
     */
    fun provideViewNotificationsPresenter(viewNotificationsFragment: ViewNotificationsFragment): NotificationsView {
        return NotificationsPresenter(viewNotificationsFragment);
    }

    /**
     * Returns the concrete ViewProfilePresenter type, built around the given ViewProfileFragment.
     */
    fun provideViewProfilePresenter(viewProfileFragment: ViewProfileFragment): ViewProfilePresenter {

        return ViewProfilePresenter(viewProfileFragment);
    }
}
