/*
 * Holds a peer id, an optional nested fallback action, an optional accessibility label and a type
 * string, and carries them through an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both must change together, and the CREATOR
 * companion sends every parcel read to that constructor.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

class WebActionCall(
    val peerId: Int,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String
) : WebAction() {

    /**
     * The !! on type throws if that slot holds null; the fallback is loaded with the WebAction
     * class loader so any subclass written by writeParcelable can be rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(peerId)
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionCall) return false
        if (peerId != other.peerId) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Example: peerId 5, both nullables null, type "a" gives 5, then 155, then 4805, then
     * 4805*31+97 = 149052.
     */
    override fun hashCode(): Int {
        var result = peerId
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionCall(peerId=$peerId, fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionCall> {
        override fun createFromParcel(parcel: Parcel) = WebActionCall(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionCall?>(size)
    }
}
