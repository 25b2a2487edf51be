/*
 * Models a catalog section of type apps_paginated: an id, an optional header, a row count, a list
 * of custom items and an optional section id, with the track code passed to the AppsCatalogSection
 * parent. writeToParcel lets the parent write first, then adds its own fields. The Parcel
 * constructor reads them back in the same order, with rowsCount placed between header and items.
 * Equality and hashing cover every field, including rowsCount.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader

class AppsPaginatedSection(
    val id: Int,
    trackCode: String,
    val header: SectionHeader?,
    val rowsCount: Int,
    val items: List<CustomItem>,
    val sectionId: String?,
) : AppsCatalogSection("apps_paginated", trackCode) {
    /**
     * Reads id, trackCode, header, rowsCount, items and sectionId; moving rowsCount in either this
     * list or writeToParcel would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(SectionHeader::class.java.classLoader),
        parcel.readInt(),
        parcel.createTypedArrayList(CustomItem.CREATOR)!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        // Written as a plain int with no range check, so zero or negative counts round-trip
        // unchanged.
        parcel.writeInt(rowsCount)
        parcel.writeTypedList(items)
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsPaginatedSection) return false
        if (id != other.id) return false
        if (trackCode != other.trackCode) return false
        if (header != other.header) return false
        if (rowsCount != other.rowsCount) return false
        if (items != other.items) return false
        if (sectionId != other.sectionId) return false
        return true
    }

    /**
     * rowsCount is added as its own value rather than through a hash call; for example id = 1 and
     * rowsCount = 3 feed 31 * (previous result) + 3 at that step.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + trackCode.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + rowsCount
        result = 31 * result + items.hashCode()
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsPaginatedSection(id=$id, trackCode=$trackCode, header=$header, rowsCount=$rowsCount, items=$items, sectionId=$sectionId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsPaginatedSection> =
            object : Parcelable.Creator<AppsPaginatedSection> {
                override fun createFromParcel(parcel: Parcel): AppsPaginatedSection {
                    return AppsPaginatedSection(parcel)
                }

                // Android uses this when it unparcels arrays of sections; every slot starts as
                // null until it is filled.
                override fun newArray(size: Int): Array<AppsPaginatedSection?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
