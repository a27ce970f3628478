/*
 * Default descriptor-write handler; ignores the UUID it receives.
 */
package app.bluetooth2

import java.util.UUID

object EmptyDescriptorCallback : (UUID) -> Unit {
    override fun invoke(uuid: UUID) {
        // no-op
    }
}
