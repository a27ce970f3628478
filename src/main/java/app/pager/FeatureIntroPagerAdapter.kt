/*
 * Specializes WalkthroughAdapter for feature intro pages, always passing true, and adds two flags
 * that start false.
 */
package app.pager

import com.lorvitia.formandroid.model.pager.Walkthrough

class FeatureIntroPagerAdapter(
    private var featureIntroPages: MutableList<Walkthrough>,
    private var featureIntroListener: FeatureIntroListener
) : WalkthroughAdapter(featureIntroPages, true, featureIntroListener) {
    var introCompleted : Boolean = false
    var autoAdvance : Boolean = false


    /**
     * Adds nothing to WalkthroughAdapter.Listener.
     */
    interface FeatureIntroListener : WalkthroughAdapter.Listener
}
