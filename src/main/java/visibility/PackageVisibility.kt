/*
 * Declares a singleton Visibility named "package", built with false as its second argument, which
 * displays as public with a package marker and normalizes to Visibilities.Protected.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun normalize(): Visibility {
        return Visibilities.Protected
    }

    override val internalDisplayName: String get() {
        return "public/*package*/"
    }

    /**
     * Returns 0 for itself, 1 when Visibilities.isPrivate accepts the other, otherwise -1; never null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        // Only this very object compares as 0; identity is checked before the private test.
        if (this === visibility) {
            return 0
        }
        return if (Visibilities.isPrivate(visibility)) {
            1
        } else -1
    }
}
