/*
 * Describes a catalog section of type apps_horizontal_cell_list: an id, an optional header, an
 * ordered list of app items and an optional section id, with the track code passed to the
 * AppsCatalogSection parent. It is sent as a Parcelable: writeToParcel first lets the parent
 * write, then adds its own fields. The Parcel constructor reads those fields back in the same
 * order. Equality and hashing cover id, track code, header, apps and section id, but not the type
 * string.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader

class AppsHorizontalCellListSection(
    val id: Int,
    trackCode: String,
    val header: SectionHeader?,
    val apps: List<SectionAppItem>,
    val sectionId: String?,
) : AppsCatalogSection("apps_horizontal_cell_list", trackCode) {
    /**
     * Reads id, trackCode, header, apps and sectionId in the order writeToParcel adds them after
     * the super call; a null trackCode or apps list makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(SectionHeader::class.java.classLoader),
        parcel.createTypedArrayList(SectionAppItem.CREATOR)!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(trackCode)
        parcel.writeParcelable(header, flags)
        parcel.writeTypedList(apps)
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsHorizontalCellListSection) return false
        if (id != other.id) return false
        if (trackCode != other.trackCode) return false
        if (header != other.header) return false
        if (apps != other.apps) return false
        if (sectionId != other.sectionId) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0; for id =
     * 2 the second step gives 62 + trackCode.hashCode().
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + trackCode.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + apps.hashCode()
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsHorizontalCellListSection(id=$id, trackCode=$trackCode, header=$header, apps=$apps, sectionId=$sectionId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsHorizontalCellListSection> =
            object : Parcelable.Creator<AppsHorizontalCellListSection> {
                override fun createFromParcel(parcel: Parcel): AppsHorizontalCellListSection {
                    return AppsHorizontalCellListSection(parcel)
                }

                override fun newArray(size: Int): Array<AppsHorizontalCellListSection?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
