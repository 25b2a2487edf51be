/*
 * Holds a fallback action, an accessibility label and a type, and carries them through a Parcel.
 * The Parcel constructor reads fields in the order writeToParcel writes them. Unlike the
 * named-companion form, the creator is an anonymous object stored in a @JvmField property of the
 * companion, which puts a static CREATOR field on this class for the Parcelable machinery to find.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

class WebActionOnboardingRedesignV3(
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String,
) : WebAction() {

    /**
     * The fallback's class loader is WebAction's, so any action subtype nested as fallback can be
     * restored; the type slot must not hold null, or !! throws.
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
        if (other !is WebActionOnboardingRedesignV3) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fallbackAction?.hashCode() ?: 0
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionOnboardingRedesignV3(fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOnboardingRedesignV3> =
            object : Parcelable.Creator<WebActionOnboardingRedesignV3> {
                override fun createFromParcel(parcel: Parcel): WebActionOnboardingRedesignV3 {
                    return WebActionOnboardingRedesignV3(parcel)
                }

                override fun newArray(size: Int): Array<WebActionOnboardingRedesignV3?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
