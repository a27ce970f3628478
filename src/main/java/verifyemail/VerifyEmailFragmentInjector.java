package verifyemail;

/**
 * Sets the presenter that AppComponentFactory builds for a VerifyEmailFragment.
 */
public abstract class VerifyEmailFragmentInjector {

    public static void injectPresenter(VerifyEmailFragment instance, VerifyEmailPresenter presenter) {
        instance.mVerifyEmailPresenter = presenter;
    }
}
