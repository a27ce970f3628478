/*
 * RxJava Consumer that hands each emitted list straight to the wrapped callback.
 */
package com.lorvitia.formandroid.database

import io.reactivex.rxjava3.functions.Consumer

class ListForwarder(private val target: (List<Any?>) -> Unit): Consumer<List<Any?>> {
    override fun accept(t: List<Any?>) {
         target(t)
    }
}
