/*
 * Holds only a fallback action, an accessibility label and a type, and moves them through a
 * Parcel. Write order (fallback, label, type) must stay identical to the read order in the Parcel
 * constructor, and CREATOR calls that constructor to rebuild instances.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

class WebActionLocalityPicker(
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String
) : WebAction() {

    /**
     * Reading type with !! throws when the parcel holds null in that slot.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionLocalityPicker) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Example: fallback and label null, type "a" gives 0, then 0, then 31*0+97 = 97.
     */
    override fun hashCode(): Int {
        var result = fallbackAction?.hashCode() ?: 0
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionLocalityPicker(fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionLocalityPicker> {
        override fun createFromParcel(parcel: Parcel) = WebActionLocalityPicker(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionLocalityPicker?>(size)
    }
}
