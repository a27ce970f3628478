/*
 * Carries one binary payload as a string; as a plain class, its equality is by reference.
 */
package com.lorvitia.formandroid.model.device

class SwimStatProtobufResponse(
    val binary: String,
)
