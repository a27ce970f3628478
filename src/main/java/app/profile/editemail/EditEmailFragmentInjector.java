package app.profile.editemail;

/**
 * Sets the presenter that AppComponentFactory builds for a EditEmailFragment.
 */
public abstract class EditEmailFragmentInjector {

    public static void injectPresenter(EditEmailFragment instance, EditEmailPresenter presenter) {
        instance.presenter = presenter;
    }
}
