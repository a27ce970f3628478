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
    var mediaUrl: String = "",
    var thumbnail: String = "",
    var title: String = "",
    var subTitle: String = "",
    var description: String = "",
    var ctaText: String = "",
    var ctaLink: String = "",
    var ctaLinkId: String = "",
    var secondCtaText: String = "",
    var secondCtaLink: String = "",
    var secondCtaLinkId: String = "",
    var link: String = "",
    var linkId: String = "",
    var featureFlags: List<String> = emptyList(),
    var showXButton: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(ixriLinConfigId, mediaType, mediaUrl, thumbnail, title, subTitle, description, ctaText, ctaLink,
            ctaLinkId, secondCtaText, secondCtaLink, secondCtaLinkId, link, linkId).forEach { parcel.writeString(it) }
        parcel.writeStringList(featureFlags)
        parcel.writeInt(if (showXButton) 1 else 0)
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
