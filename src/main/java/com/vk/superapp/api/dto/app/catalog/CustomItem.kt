/*
 * Describes one custom catalog tile that is read from an Android Parcel and written back by
 * writeToParcel. Each property initializer reads the parcel while the object is built, so the
 * declaration order of the properties is the read order. That order must match writeToParcel field
 * for field. Colors travel as int arrays but are kept as List<Int>, so equals and hashCode compare
 * them by content.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction

class CustomItem(parcel: Parcel) : Parcelable {
    
    /**
     * Properties initialize top to bottom during construction. uid, backgroundColor, title, icon,
     * action and sectionTrackCode use !!, so a null in any of those slots throws
     * NullPointerException and no object is created.
     */
    val uid: String = parcel.readString()!!
    val name: String? = parcel.readString()
    
    /**
     * createIntArray returns null when a null array was written, which keeps the optional color
     * lists nullable across a round trip. toList copies the values into a List, whose equality is
     * element-wise, unlike a raw IntArray.
     */
    val iconColor: List<Int>? = parcel.createIntArray()?.toList()
    val backgroundColor: List<Int> = parcel.createIntArray()!!.toList()
    val borderColor: List<Int>? = parcel.createIntArray()?.toList()
    val titleColor: List<Int>? = parcel.createIntArray()?.toList()
    
    val title: String = parcel.readString()!!
    
    val icon: WebImage = parcel.readParcelable(WebImage::class.java.classLoader)!!
    val action: WebAction = parcel.readParcelable(WebAction::class.java.classLoader)!!
    val badgeInfo: BadgeInfo? = parcel.readParcelable(BadgeInfo::class.java.classLoader)
    val sectionTrackCode: String = parcel.readString()!!

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        // writeIntArray accepts null and marks it, so the matching createIntArray gives null back.
        parcel.writeIntArray(iconColor?.toIntArray())
        parcel.writeIntArray(backgroundColor.toIntArray())
        parcel.writeIntArray(borderColor?.toIntArray())
        parcel.writeIntArray(titleColor?.toIntArray())
        parcel.writeString(title)
        // Parcelables are written together with their class name, so readParcelable can rebuild
        // them with the given class loader; a null badgeInfo comes back as null.
        parcel.writeParcelable(icon, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeString(sectionTrackCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomItem) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (iconColor != other.iconColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (titleColor != other.titleColor) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (action != other.action) return false
        if (badgeInfo != other.badgeInfo) return false
        if (sectionTrackCode != other.sectionTrackCode) return false

        return true
    }

    /**
     * Combines the fields with the multiply-by-31 scheme, using 0 for null ones, so objects that
     * are equal under equals share a hash. For example, when name is null, the second step gives
     * 31 * uid.hashCode().
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (iconColor?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (badgeInfo?.hashCode() ?: 0)
        result = 31 * result + sectionTrackCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomItem(uid=$uid, name=$name, iconColor=$iconColor, backgroundColor=$backgroundColor, borderColor=$borderColor, titleColor=$titleColor, title=$title, icon=$icon, action=$action, badgeInfo=$badgeInfo, sectionTrackCode=$sectionTrackCode)"
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android requires of a
     * Parcelable when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CustomItem> {
        override fun createFromParcel(parcel: Parcel): CustomItem = CustomItem(parcel)
        override fun newArray(size: Int): Array<CustomItem?> = arrayOfNulls(size)
    }
}
