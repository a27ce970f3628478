/*
 * A zero-argument callback that does nothing, for callers that require some action.
 */
package com.lorvitia.formandroid.view.dashboard

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
