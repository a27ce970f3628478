/*
 * Returns the default text of a BodyConfig and can be passed wherever a BodyConfig-to-CharSequence
 * function is expected.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.model.remoteconfig.BodyConfig

internal object RemoteConfigBodyTextMapperFirstGroupSixth : (BodyConfig) -> CharSequence {

    fun getDefaultText(body: BodyConfig): CharSequence {
        val text = body.text.default
        return text
    }

    override fun invoke(body: BodyConfig): CharSequence = getDefaultText(body)
}
