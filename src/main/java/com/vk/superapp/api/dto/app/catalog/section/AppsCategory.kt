/*
 * Holds a catalog category made of a title, a section id, an optional logo image and a track code,
 * and it can only be built by reading a Parcel. writeToParcel writes the same four fields back in
 * the same order, so CREATOR can rebuild an equal object on the receiving side. Equality and
 * hashing use all four fields.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage

class AppsCategory(parcel: Parcel) : Parcelable {
    /**
     * Fields are read in declaration order, which must match the order writeToParcel writes them;
     * a null string in the parcel makes the !! throw.
     */
    val title: String = parcel.readString()!!
    val sectionId: String = parcel.readString()!!
    /**
     * The WebImage class loader lets the parcel create the logo; a null written by writeParcelable
     * reads back as null.
     */
    val logo: WebImage? = parcel.readParcelable(WebImage::class.java.classLoader)
    val sectionTrackCode: String = parcel.readString()!!

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsCategory) return false
        if (title != other.title) return false
        if (sectionId != other.sectionId) return false
        if (logo != other.logo) return false
        if (sectionTrackCode != other.sectionTrackCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + sectionTrackCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppsCategory(title=$title, sectionId=$sectionId, logo=$logo, sectionTrackCode=$sectionTrackCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sectionId)
        parcel.writeParcelable(logo, flags)
        parcel.writeString(sectionTrackCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsCategory> = object : Parcelable.Creator<AppsCategory> {
            override fun createFromParcel(parcel: Parcel): AppsCategory {
                return AppsCategory(parcel)
            }

            override fun newArray(size: Int): Array<AppsCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
