package visibility

import lp.k1_2
import lp.l1_2

object ProtectedAndPackageVisibility : l1_2("protected_and_package", true) {
    override fun d(): l1_2 {
        return k1_2.g_2.c
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun a(visibility: l1_2): Int? {
        if (this == visibility) {
            return 0
        }
        // Checked before k1_2.a.b, so k1_2.b_2.c always yields null even if that check would
        // accept it.
        return if (visibility === k1_2.b_2.c) {
            null
        } else if (k1_2.a.b(visibility)) {
            1
        } else -1
    }
}
