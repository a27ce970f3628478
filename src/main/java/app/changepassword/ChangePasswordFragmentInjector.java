package app.changepassword;

/**
 * Sets the presenter that AppComponentFactory builds for a ChangePasswordFragment.
 */
public abstract class ChangePasswordFragmentInjector {

    public static void injectPresenter(ChangePasswordFragment instance, ChangePasswordPresenter presenter) {
        instance.changePasswordPresenter = presenter;
    }
}
