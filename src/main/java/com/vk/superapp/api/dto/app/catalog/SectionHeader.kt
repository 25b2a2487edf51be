/*
 * Groups a required section title, an optional subtitle and an optional button, each a nested
 * Parcelable written and read in that order. Equality and hashing are by content and delegate to
 * SectionTitle and SectionButton, whose own equals compare their fields.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable

class SectionHeader(parcel: Parcel) : Parcelable {
    
    /**
     * Each nested object is rebuilt with its own class's loader. A null title throws through !!,
     * while a null subtitle or button is kept as null.
     */
    val title: SectionTitle = parcel.readParcelable(SectionTitle::class.java.classLoader)!!
    val subtitle: SectionTitle? = parcel.readParcelable(SectionTitle::class.java.classLoader)
    val button: SectionButton? = parcel.readParcelable(SectionButton::class.java.classLoader)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
        parcel.writeParcelable(button, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeader) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        // A header with no subtitle and no button hashes to title.hashCode() * 31 * 31.
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionHeader(title=$title, subtitle=$subtitle, button=$button)"
    }

    companion object CREATOR : Parcelable.Creator<SectionHeader> {
        override fun createFromParcel(parcel: Parcel): SectionHeader = SectionHeader(parcel)
        override fun newArray(size: Int): Array<SectionHeader?> = arrayOfNulls(size)
    }
}
