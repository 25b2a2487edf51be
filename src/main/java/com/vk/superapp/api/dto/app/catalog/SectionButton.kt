/*
 * Pairs a button title with an optional action and parcels them in that order, title first and
 * then action.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction

class SectionButton(parcel: Parcel) : Parcelable {
    
    /**
     * title must be present, because !! throws on a null string. action may be null, and
     * writeParcelable and readParcelable carry that null through.
     */
    val title: String = parcel.readString()!!
    val action: WebAction? = parcel.readParcelable(WebAction::class.java.classLoader)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(action, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionButton) return false

        if (title != other.title) return false
        if (action != other.action) return false

        return true
    }

    /**
     * With no action the second step adds 0, so a button titled "a" hashes to 31 * 97 = 3007.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionButton(title=$title, action=$action)"
    }

    companion object CREATOR : Parcelable.Creator<SectionButton> {
        override fun createFromParcel(parcel: Parcel): SectionButton = SectionButton(parcel)
        override fun newArray(size: Int): Array<SectionButton?> = arrayOfNulls(size)
    }
}
