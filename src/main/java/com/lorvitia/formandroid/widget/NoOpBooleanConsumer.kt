/*
 * A (Boolean) -> Unit function object that ignores its argument.
 */
package com.lorvitia.formandroid.widget

private object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
