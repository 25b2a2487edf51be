/*
 * Holds a required payload string, an optional fallback action, an optional accessibility label
 * and a type, and sends them through a Parcel. The Parcel constructor must read in the same order
 * that writeToParcel writes: payload, fallback, label, type. CREATOR hands parcel reads to that
 * constructor, and equals and hashCode both use all four fields.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

import util.ParcelStrings

class WebActionCallback(
    val payload: String,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String
) : WebAction() {

    /**
     * Payload comes first through ParcelStrings, matching the first writeString in writeToParcel;
     * the type read throws if its slot holds null.
     */
    constructor(parcel: Parcel) : this(
            ParcelStrings.readNonNullString(parcel),
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(payload)
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionCallback) return false
        if (payload != other.payload) return false
        // The fallback is compared with its own equals, so nested actions are compared all the way
        // down their chain.
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Null fields add 0 at their step; each later field multiplies the running value by 31 before
     * adding its own hash.
     */
    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionCallback(payload=$payload, fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionCallback> {
        override fun createFromParcel(parcel: Parcel) = WebActionCallback(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionCallback?>(size)
    }
}
