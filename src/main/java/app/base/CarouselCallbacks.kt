package app.base

/**
 * Marks a full-screen carousel-like screen: the host hides its navigation and gives it no
 * bottom inset.
 */
interface CarouselCallbacks
