/*
 * Request body carrying a single recharge code string.
 */
package com.lorvitia.formandroid.model.subscriptions

data class RechargeCodeRequest(val code: String)
