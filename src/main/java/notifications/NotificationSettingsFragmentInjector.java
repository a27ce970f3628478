package notifications;

/**
 * Sets the presenter that AppComponentFactory builds for a NotificationSettingsFragment.
 */
public abstract class NotificationSettingsFragmentInjector {

    public static void injectPresenter(NotificationSettingsFragment instance, NotificationSettingsActions presenter) {
        instance.mNotificationPresenter = presenter;
    }
}
