/*
 * Pairs an authorization code with its verifier as two read-only strings.
 */
package com.lorvitia.formandroid.model.request

class GarminAuth(val authorizationCode: String,  val verifier: String) {
}
