/*
 * Default RSSI action; does nothing when a strong reading arrives.
 */
package app.bluetooth2

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
