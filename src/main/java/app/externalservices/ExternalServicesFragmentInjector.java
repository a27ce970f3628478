package app.externalservices;

/**
 * Sets the presenter that AppComponentFactory builds for a ExternalServicesFragment.
 */
public abstract class ExternalServicesFragmentInjector {

    public static void injectPresenter(ExternalServicesFragment instance, ExternalServicesContract presenter) {
        instance.externalServicesPresenter = presenter;
    }
}
