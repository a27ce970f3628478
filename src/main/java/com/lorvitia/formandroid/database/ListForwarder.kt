package com.lorvitia.formandroid.database

import rn.d_2

/**
 * Hands every list it receives, unchanged, to target.
 */
class ListForwarder(private val target: (List<Any?>) -> Unit): d_2<List<Any?>> {
    override fun a(t: List<Any?>) {
         target(t)
    }
}
