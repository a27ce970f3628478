package app.base

/**
 * A screen that moves its bottom content when the host's offline bar or page indicator changes
 * height.
 */
interface CarouselActionListener {
    fun onIndicatorHeightChanged(indicatorHeight: Int) {}
}
