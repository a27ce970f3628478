package base

/**
 * Base of the app's image helpers.
 */
open class BaseImageUtil
