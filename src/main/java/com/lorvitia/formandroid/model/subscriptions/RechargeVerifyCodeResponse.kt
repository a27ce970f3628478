/*
 * Wraps one non-null Boolean validity flag and holds no other state.
 */
package com.lorvitia.formandroid.model.subscriptions

data class RechargeVerifyCodeResponse(val isValid : Boolean)
