/*
 * Models a catalog section of type apps_horizontal_list, holding an id, an optional header, an
 * ordered list of app items and an optional section id, while the track code goes to the
 * AppsCatalogSection parent. Parceling is done in two parts: the parent writes first, then this
 * class adds its fields, which the Parcel constructor reads back in the same order. Two sections
 * are equal when id, track code, header, the apps in order and section id all match.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader

class AppsHorizontalListSection(
    val id: Int,
    trackCode: String,
    val header: SectionHeader?,
    val apps: List<SectionAppItem>,
    val sectionId: String?
) : AppsCatalogSection("apps_horizontal_list", trackCode) {
    /**
     * The read order must stay the same as the order writeToParcel uses after the super call, or
     * later fields are read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(SectionHeader::class.java.classLoader),
        parcel.createTypedArrayList(SectionAppItem.CREATOR)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        // writeTypedList stores a count and then each item, so an empty apps list reads back as an
        // empty list, not null.
        parcel.writeTypedList(apps)
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsHorizontalListSection) return false
        if (id != other.id) return false
        if (trackCode != other.trackCode) return false
        if (header != other.header) return false
        // List equality compares the items pairwise and in order, so the same apps in a different
        // order are not equal.
        if (apps != other.apps) return false
        if (sectionId != other.sectionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + trackCode.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + apps.hashCode()
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsHorizontalListSection(id=$id, trackCode=$trackCode, header=$header, apps=$apps, sectionId=$sectionId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsHorizontalListSection> =
            object : Parcelable.Creator<AppsHorizontalListSection> {
                override fun createFromParcel(parcel: Parcel): AppsHorizontalListSection {
                    return AppsHorizontalListSection(parcel)
                }

                override fun newArray(size: Int): Array<AppsHorizontalListSection?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
