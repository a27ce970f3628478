/*
 * Groups trial and default strings for media url, thumbnail, type and link.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class MediaConfig(
    val url: BaseStringConfig = BaseStringConfig(),
    val thumbnail: BaseStringConfig = BaseStringConfig(),
    val type: BaseStringConfig = BaseStringConfig(),
    val link: BaseStringConfig = BaseStringConfig()
) {

    /**
     * Only url.trial decides the branch, so thumbnail and type follow it even when empty; link is
     * never copied into the result.
     */
    fun getData(isTrial: Boolean): MediaConfigData =
        if (isTrial && url.trial.isNotEmpty()) {
            MediaConfigData(url.trial, thumbnail.trial, type.trial)
        } else {
            MediaConfigData(url.default, thumbnail.default, type.default)
        }
}
