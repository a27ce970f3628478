/*
 * Holds four optional edge coordinates and a value, each defaulting to null.
 */
package com.lorvitia.formandroid.model.soltenex

data class CalvoZoBoundary(
	val left: Double? = null,
	val right: Double? = null,
	val up: Double? = null,
	val down: Double? = null,
	val value: Double? = null,
)
