/*
 * Lists the fields shared by remotely configured screens: an id, then optional text, media, color,
 * body, fine-print and two call-to-action sections.
 */
package com.lorvitia.formandroid.model.remoteconfig

interface IBaseIxriLinConfig {
    val id: String
    val navTitle: BaseTextConfig?
    val media: MediaConfig?
    val background: BaseColorConfig?
    val title: BaseTextConfig?
    val subTitle: BaseTextConfig?
    val body: List<BodyConfig>?
    val finePrint: List<BaseTextConfig>?
    val primaryCta: CtaConfig?
    val secondaryCta: CtaConfig?
}
