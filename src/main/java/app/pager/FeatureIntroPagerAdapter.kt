package app.pager

class FeatureIntroPagerAdapter(
    private var featureIntroPages: List<Int>,
    private var featureIntroListener: FeatureIntroListener
) : WalkthroughAdapter(featureIntroPages, true, featureIntroListener) {
    var isIntroCompleted : Boolean = false
    var autoAdvance : Boolean = false


    /**
     * Adds no members to WalkthroughAdapter.Listener.
     */
    interface FeatureIntroListener : WalkthroughAdapter.Listener
}
