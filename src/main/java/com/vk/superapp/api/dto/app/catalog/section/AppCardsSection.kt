/*
 * Sends a catalog section holding a horizontal list of AppCards through a Parcel, passing the
 * parent the "app_cards_horizontal_list" kind. Fields are written after the parent's data and read
 * back in the same order. This is not a data class, so equals compares identity.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter

class AppCardsSection(
    val id: Int,
    val trackCode: String,
    val header: SectionHeader?,
    val footer: SectionFooter?,
    val appCards: List<AppCard>
) : AppsCatalogSection("app_cards_horizontal_list", trackCode) {

    /**
     * The card list is rebuilt element by element through AppCard.CREATOR. A written empty list
     * comes back empty, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable<SectionHeader>(SectionHeader::class.java.classLoader),
        parcel.readParcelable<SectionFooter>(SectionFooter::class.java.classLoader),
        parcel.createTypedArrayList(AppCard.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(footer, flags)
        // writeTypedList writes the list size and then each card, so three cards become 3 followed
        // by three card payloads.
        parcel.writeTypedList(appCards)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCardsSection> {
            override fun createFromParcel(parcel: Parcel) = AppCardsSection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AppCardsSection>(size)
        }
    }
}
