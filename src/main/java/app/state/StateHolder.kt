package app.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local providing a set, `null` unless a value is provided.
 */
val sharedState: ProvidableCompositionLocal<Set<*>?> = compositionLocalOf<Set<*>?> { null }
