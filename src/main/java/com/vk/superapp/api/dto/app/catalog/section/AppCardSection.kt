/*
 * Sends a catalog section that holds a single AppCard through a Parcel, passing the parent the
 * "app_card" kind and the trackCode. writeToParcel lets the parent write first, then writes id,
 * trackCode, header, footer and card. The Parcel constructor reads those five fields in the same
 * order.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter

data class AppCardSection(
    val id: Int,
    val trackCode: String,
    val header: SectionHeader?,
    val footer: SectionFooter?,
    val appCard: AppCard
) : AppsCatalogSection("app_card", trackCode) {

    /**
     * header and footer may be null. trackCode and appCard are required and fail on !! when
     * absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable<SectionHeader>(SectionHeader::class.java.classLoader),
        parcel.readParcelable<SectionFooter>(SectionFooter::class.java.classLoader),
        parcel.readParcelable<AppCard>(AppCard::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        // The footer is written with its concrete class name, so readParcelable can rebuild a
        // subclass such as UserStackFooter through that subclass's CREATOR.
        parcel.writeParcelable(footer, flags)
        parcel.writeParcelable(appCard, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCardSection> {
            override fun createFromParcel(parcel: Parcel) = AppCardSection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AppCardSection>(size)
        }
    }
}
