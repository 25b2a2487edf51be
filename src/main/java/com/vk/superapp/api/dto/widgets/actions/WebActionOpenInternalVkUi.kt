/*
 * Holds a required url, an optional fallback action, an optional accessibility label and a type,
 * and moves them through a Parcel. writeToParcel writes url, fallback, label and type, and the
 * Parcel constructor reads them back in that same order, so both must change together. CREATOR
 * sends parcel reads to that constructor, and equality and hashing use all four fields.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

import util.ParcelStrings

class WebActionOpenInternalVkUi(
    val url: String,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String
) : WebAction() {

    /**
     * The url is read first, matching its first place in writeToParcel; the type read throws if
     * its slot holds null.
     */
    constructor(parcel: Parcel) : this(
            ParcelStrings.readNonNullString(parcel),
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenInternalVkUi) return false
        if (url != other.url) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * The url hash is the seed; each following field multiplies the running value by 31, and null
     * fields add 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionOpenInternalVkUi(url=$url, fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenInternalVkUi> {
        override fun createFromParcel(parcel: Parcel) = WebActionOpenInternalVkUi(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionOpenInternalVkUi?>(size)
    }
}
