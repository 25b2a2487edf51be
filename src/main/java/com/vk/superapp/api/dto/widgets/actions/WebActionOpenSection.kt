/*
 * Holds a required section id, an optional fallback action, an optional accessibility label and a
 * type, and carries them through a Parcel. writeToParcel writes section id, fallback, label and
 * type, and the Parcel constructor reads them in that same order. The creator is an anonymous
 * object held in a @JvmField companion property, giving this class the static CREATOR field
 * Parcelable needs.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

import util.ParcelStrings

class WebActionOpenSection(
    val sectionId: String,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String,
) : WebAction() {

    /**
     * The section id is read through ParcelStrings to match its first place in writeToParcel; the
     * fallback uses WebAction's class loader so any nested subtype loads, and !! on type throws if
     * its slot is null.
     */
    constructor(parcel: Parcel) : this(
        ParcelStrings.readNonNullString(parcel),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sectionId)
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenSection) return false
        if (sectionId != other.sectionId) return false
        // The nested fallback is compared with its own equals, so a chain of fallbacks is compared
        // level by level.
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Hash starts from the section id, and each later field multiplies the running value by 31
     * before adding its own hash, with null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionOpenSection(sectionId=$sectionId, fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenSection> =
            object : Parcelable.Creator<WebActionOpenSection> {
                override fun createFromParcel(parcel: Parcel): WebActionOpenSection {
                    return WebActionOpenSection(parcel)
                }

                override fun newArray(size: Int): Array<WebActionOpenSection?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
