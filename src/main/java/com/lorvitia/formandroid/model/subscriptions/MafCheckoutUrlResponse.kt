/*
 * Response holding one checkout URL, declared nullable, so callers must handle null.
 */
package com.lorvitia.formandroid.model.subscriptions

data class MafCheckoutUrlResponse(val checkoutUrl: String?)
