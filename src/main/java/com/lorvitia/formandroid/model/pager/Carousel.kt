package com.lorvitia.formandroid.model.pager

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of a carousel (onboarding, what's new, upsell): its media, texts, two calls to action
 * with their deep links, and the feature flags it is shown for.
 */
class Carousel(
    var ixriLinConfigId: String = "",
    var mediaType: String = "",
    var mediaLink: String = "",
    var relatedContentPreviewURL: String = "",
    var mediaTitle: String = "",
    var mediaSubtitle: String = "",
    var mediaBody: String = "",
    var primaryBtnCta: String = "",
    var primaryBtnDeeplink: String = "",
    var primaryBtnDeeplinkId: String = "",
    var secondaryBtnCta: String = "",
    var secondaryBtnDeeplink: String = "",
    var secondaryBtnDeeplinkId: String = "",
    var relatedContentDeeplink: String = "",
    var relatedContentDeeplinkId: String = "",
    var echoLogisticsFlag: List<String> = emptyList(),
    var showCloseButton: Boolean = false,
) : Parcelable {

    /** The remote config's featureFlags of this page, as the screens that filter pages read them. */
    val featureFlags: List<String> get() = echoLogisticsFlag

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(ixriLinConfigId, mediaType, mediaLink, relatedContentPreviewURL, mediaTitle, mediaSubtitle, mediaBody, primaryBtnCta, primaryBtnDeeplink,
            primaryBtnDeeplinkId, secondaryBtnCta, secondaryBtnDeeplink, secondaryBtnDeeplinkId, relatedContentDeeplink, relatedContentDeeplinkId).forEach { parcel.writeString(it) }
        parcel.writeStringList(echoLogisticsFlag)
        parcel.writeInt(if (showCloseButton) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Carousel> {
        override fun createFromParcel(parcel: Parcel): Carousel {
            val texts = List(15) { parcel.readString() ?: "" }
            val flags = ArrayList<String>().also { parcel.readStringList(it) }
            return Carousel(
                texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8],
                texts[9], texts[10], texts[11], texts[12], texts[13], texts[14], flags, parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<Carousel?> = arrayOfNulls(size)
    }
}
