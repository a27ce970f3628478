/*
 * Applies one banner layout to WorkoutsFragment when run. It picks the first true flag in a fixed
 * order: pair goggles, verify subscription, gift activation, resubscribe, else neither banner.
 * Each branch leaves at most one of the bricking banner and the verify group showing. It writes
 * the fragment's two show flags before updateBrickingBanner reads them.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

/**
 * Shows or hides the banners of the workouts screen according to the given flags
 * and notifies the fragment interactor afterwards.
 */
internal class BannerStateUpdater(
    private val isPairGogglesAvailable: Boolean, private val fragment: WorkoutsFragment,
    private val isBrickingAvailable: Boolean, private val isBluetoothEnabled: Boolean,
    private val isGiftingBrickingAvailable: Boolean, private val isBannerVisible: Boolean
) : () -> Unit {

    /**
     * The flag order sets the priority. For example, with both the pair goggles and gifting flags
     * true, only the pair goggles branch runs and the gift flag on the fragment ends up false.
     */
    override fun invoke() {
        if (isPairGogglesAvailable) {
            fragment.showGiftActivationBanner = false
            fragment.showPairGogglesBanner = true
            fragment.showView(fragment.brickingBannerView)
            fragment.hideView(fragment.verifySubBannerGroup)
            fragment.setPairGogglesBricking(fragment.showPairGogglesBanner)
            // Runs after both show flags are set, because updateBrickingBanner picks its title and
            // message from them.
            fragment.updateBrickingBanner()
            fragment.trackBrickingStatus()
        } else if (isBrickingAvailable) {
            fragment.updateVerifyBanner(isBluetoothEnabled)
            fragment.showView(fragment.verifySubBannerGroup)
            fragment.hideView(fragment.brickingBannerView)
        } else if (isGiftingBrickingAvailable) {
            fragment.showGiftActivationBanner = true
            fragment.showPairGogglesBanner = false
            fragment.showView(fragment.brickingBannerView)
            fragment.hideView(fragment.verifySubBannerGroup)
            fragment.setGiftingBricking(fragment.showGiftActivationBanner)
            fragment.updateBrickingBanner()
            fragment.trackBrickingStatus()
        } else if (isBannerVisible) {
            fragment.showGiftActivationBanner = false
            fragment.showPairGogglesBanner = false
            fragment.showView(fragment.brickingBannerView)
            fragment.hideView(fragment.verifySubBannerGroup)
            fragment.updateBrickingBanner()
            fragment.trackBrickingStatus()
        } else {
            fragment.hideView(fragment.verifySubBannerGroup)
            fragment.hideView(fragment.brickingBannerView)
        }
        // Runs after every branch, including the one that hides both banners.
        fragment.workoutsFragmentInteractor.onBannersUpdated()
    }
}
