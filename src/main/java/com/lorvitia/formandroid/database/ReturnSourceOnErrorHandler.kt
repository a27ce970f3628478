package com.lorvitia.formandroid.database

import on.m_2
import on.q_2
import rn.h_2

/**
 * Ignores the error itself, so every failure is replaced by the same source.
 */
class ReturnSourceOnErrorHandler(private val source: m_2<Any?>): h_2<Throwable, q_2<out Any?>> {
    override fun apply(t: Throwable): q_2<out Any?> {
        return source
    }
}
