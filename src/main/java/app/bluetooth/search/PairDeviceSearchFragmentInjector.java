package app.bluetooth.search;

/**
 * Sets the presenter that AppComponentFactory builds for a PairDeviceSearchFragment.
 */
public abstract class PairDeviceSearchFragmentInjector {

    public static void injectPresenter(PairDeviceSearchFragment instance, SearchDeviceContract presenter) {
        instance.mSearchPresenter = presenter;
    }
}
