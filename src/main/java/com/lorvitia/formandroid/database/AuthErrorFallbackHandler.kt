/*
 * RxJava error-resume function that passes an AuthErrorException on as an error and otherwise
 * switches to the given fallback Single.
 */
package com.lorvitia.formandroid.database

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class AuthErrorFallbackHandler(private val fallback: Single<Any>): Function<Throwable, SingleSource<out Any>> {
    override fun apply(t: Throwable): SingleSource<out Any> {
        return with(CacheSource) { t.fallbackOnAuthError(fallback) }
    }
}
