/*
 * Declares a singleton Visibility named "protected_and_package", built with true as its second
 * argument, which displays as protected and normalizes to Visibilities.Protected.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun normalize(): Visibility {
        return Visibilities.Protected
    }

    override val internalDisplayName: String get() {
        return "protected/*protected and package*/"
    }

    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        // Checked before Visibilities.isPrivate, so Visibilities.Internal always yields null even if that check would
        // accept it.
        return if (visibility === Visibilities.Internal) {
            null
        } else if (Visibilities.isPrivate(visibility)) {
            // Private visibilities rank below this one; every other visibility except Internal
            // gets -1.
            1
        } else -1
    }
}
