/*
 * Pairs a portal URL with a temporary token; neither may be null.
 */
package com.lorvitia.formandroid.model.subscriptions

data class RechargePortalResponse (val portalUrl : String, val tempToken : String)
