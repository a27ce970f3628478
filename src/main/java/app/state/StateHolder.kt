package app.state

import j0.u_2
import j0.y1_2

/**
 * Composition local providing a set, `null` unless a value is provided.
 */
val sharedState: y1_2<Set<*>?> = u_2.e<Set<*>?> { null }
