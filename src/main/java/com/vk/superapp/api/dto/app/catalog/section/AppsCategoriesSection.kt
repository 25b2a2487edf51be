/*
 * Sends a catalog section holding a vertical list of app categories through a Parcel, passing the
 * parent the "categories_vertical_list" kind. It has no footer. The parent writes first, then id,
 * trackCode, header and categories, which the constructor reads in that order.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionHeader

data class AppsCategoriesSection(
    val id: Int,
    val trackCode: String,
    val header: SectionHeader?,
    val categories: List<AppsCategory>
) : AppsCatalogSection("categories_vertical_list", trackCode) {

    /**
     * Only the header may be null. The category list is rebuilt through AppsCategory.CREATOR and
     * fails on !! if missing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(SectionHeader::class.java.classLoader),
        parcel.createTypedArrayList(AppsCategory.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        parcel.writeTypedList(categories)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppsCategoriesSection> {
            override fun createFromParcel(parcel: Parcel) = AppsCategoriesSection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AppsCategoriesSection>(size)
        }
    }
}
