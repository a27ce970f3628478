package app.profile;

/**
 * Sets the presenter that AppComponentFactory builds for a ViewProfileFragment.
 */
public abstract class ViewProfileFragmentInjector {

    public static void injectPresenter(ViewProfileFragment instance, ViewProfilePresenter presenter) {
        instance.viewProfilePresenter = presenter;
    }
}
