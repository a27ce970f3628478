/*
 * RxJava error-resume function that ignores the error, whatever its type, and always switches to
 * the given source Single.
 */
package com.lorvitia.formandroid.database

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ReturnSourceOnErrorHandler(private val source: Single<Any>): Function<Throwable, SingleSource<out Any>> {
    override fun apply(t: Throwable): SingleSource<out Any> {
        return source
    }
}
