package com.lorvitia.formandroid.database

import on.m_2
import on.q_2
import rn.h_2

class AuthErrorFallbackHandler(private val fallback: m_2<Any?>): h_2<Throwable, q_2<out Any?>> {
    override fun apply(t: Throwable): q_2<out Any?> {
        // Auth errors pass through. Any other error switches to fallback.
        return with(CacheSource) { t.fallbackOnAuthError(fallback) }
    }
}
