/*
 * Pairs a title string with an optional color list and parcels them title first, then colors as an
 * int array.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable

class SectionTitle(parcel: Parcel) : Parcelable {
    
    val title: String = parcel.readString()!!
    /**
     * A null list is written as a null array and read back as null. Otherwise the array becomes a
     * List, so that equals and hashCode compare colors by value.
     */
    val colors: List<Int>? = parcel.createIntArray()?.toList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeIntArray(colors?.toIntArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitle) return false

        if (title != other.title) return false
        if (colors != other.colors) return false

        return true
    }

    /**
     * For title "a" with null colors, the result is 97 * 31 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionTitle(title=$title, colors=$colors)"
    }

    companion object CREATOR : Parcelable.Creator<SectionTitle> {
        override fun createFromParcel(parcel: Parcel): SectionTitle = SectionTitle(parcel)
        override fun newArray(size: Int): Array<SectionTitle?> = arrayOfNulls(size)
    }
}
