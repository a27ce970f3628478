/*
 * Default write handler until setWriteValue installs one; ignores every argument.
 */
package app.bluetooth2

import java.util.UUID

object EmptyWriteCallback : (UUID, Int, Int) -> Unit {
    override fun invoke(uuid: UUID, status: Int, writeType: Int) {}
}
