/*
 * Adapts a plain function into a LiveData Observer that forwards each value to it. Equality and
 * hashCode follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package com.lorvitia.formandroid.view.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // The other object must implement both Observer and FunctionAdapter to be compared at all.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }
}
