/*
 * Holds an optional deeplink, a required package name, an optional fallback action, an optional
 * accessibility label and a type, and passes them through a Parcel. The five writes in
 * writeToParcel and the five reads in the Parcel constructor share one order, so changing one
 * without the other shifts every later field. CREATOR rebuilds instances through that constructor.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

class WebActionOpenNativeApp(
    val deeplink: String?,
    val packageName: String,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    val type: String
) : WebAction() {

    /**
     * The deeplink is read without !! so it may be null, while packageName and type use !! and
     * throw if their slots hold null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(deeplink)
        writeString(packageName)
        writeParcelable(fallbackAction, flags)
        writeString(accessibilityLabel)
        writeString(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenNativeApp) return false
        if (deeplink != other.deeplink) return false
        if (packageName != other.packageName) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * A null deeplink seeds the result with 0, so two actions that differ only by one null
     * deeplink differ only through the later fields.
     */
    override fun hashCode(): Int {
        var result = deeplink?.hashCode() ?: 0
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActionOpenNativeApp(deeplink=$deeplink, packageName=$packageName, fallbackAction=$fallbackAction, accessibilityLabel=$accessibilityLabel, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenNativeApp> {
        override fun createFromParcel(parcel: Parcel) = WebActionOpenNativeApp(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionOpenNativeApp?>(size)
    }
}
