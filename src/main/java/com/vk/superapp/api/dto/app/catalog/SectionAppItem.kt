/*
 * Holds one app entry of a catalog section, together with its launch URL, an optional badge and an
 * optional user stack, parcelled field by field. Property initializers read the parcel in
 * declaration order, and writeToParcel writes the same six values in the same order, so the two
 * must be edited together. equals and hashCode cover all six fields.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.menu.BadgeInfo

class SectionAppItem(parcel: Parcel) : Parcelable {
    
    /**
     * app, webViewUrl and sectionTrackCode are required, and !! throws if the parcel holds null
     * for any of them. uid, badgeInfo and userStack may be null.
     */
    val app: WebApiApplication = parcel.readParcelable(WebApiApplication::class.java.classLoader)!!
    val webViewUrl: String = parcel.readString()!!
    val uid: String? = parcel.readString()
    val badgeInfo: BadgeInfo? = parcel.readParcelable(BadgeInfo::class.java.classLoader)
    val sectionTrackCode: String = parcel.readString()!!
    val userStack: UserStack? = parcel.readParcelable(UserStack::class.java.classLoader)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeString(webViewUrl)
        parcel.writeString(uid)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeString(sectionTrackCode)
        parcel.writeParcelable(userStack, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionAppItem) return false

        if (app != other.app) return false
        if (webViewUrl != other.webViewUrl) return false
        if (uid != other.uid) return false
        if (badgeInfo != other.badgeInfo) return false
        if (sectionTrackCode != other.sectionTrackCode) return false
        // UserStack does not override equals, so this check passes only when both items hold the
        // same UserStack instance or both hold none.
        if (userStack != other.userStack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app.hashCode()
        result = 31 * result + webViewUrl.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (badgeInfo?.hashCode() ?: 0)
        result = 31 * result + sectionTrackCode.hashCode()
        result = 31 * result + (userStack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionAppItem(app=$app, webViewUrl=$webViewUrl, uid=$uid, badgeInfo=$badgeInfo, sectionTrackCode=$sectionTrackCode, userStack=$userStack)"
    }

    companion object CREATOR : Parcelable.Creator<SectionAppItem> {
        override fun createFromParcel(parcel: Parcel): SectionAppItem = SectionAppItem(parcel)
        override fun newArray(size: Int): Array<SectionAppItem?> = arrayOfNulls(size)
    }
}
