package emailnotifications;

/**
 * Sets the presenter that AppComponentFactory builds for a EmailNotificationSettingsFragment.
 */
public abstract class EmailNotificationSettingsFragmentInjector {

    public static void injectPresenter(EmailNotificationSettingsFragment instance, EmailNotificationSettingsPresenterApi presenter) {
        instance.mEmailNotificationPresenter = presenter;
    }
}
