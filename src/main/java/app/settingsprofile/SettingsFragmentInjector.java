package app.settingsprofile;

/**
 * Sets the presenter that AppComponentFactory builds for a SettingsFragment.
 */
public abstract class SettingsFragmentInjector {

    public static void injectPresenter(SettingsFragment instance, SettingsProfilePresenter presenter) {
        instance.settingsProfilePresenter = presenter;
    }
}
