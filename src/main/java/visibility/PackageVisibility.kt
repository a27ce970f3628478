package visibility

import lp.k1_2
import lp.l1_2

object PackageVisibility : l1_2("package", false) {
    override fun d(): l1_2 {
        return k1_2.g_2.c
    }

    override fun b(): String {
        return "public/*package*/"
    }

    /**
     * Returns 0 for itself, 1 when k1_2.a.b accepts the other, otherwise -1; never null.
     */
    override fun a(visibility: l1_2): Int? {
        if (this === visibility) {
            return 0
        }
        return if (k1_2.a.b(visibility)) {
            1
        } else -1
    }
}
