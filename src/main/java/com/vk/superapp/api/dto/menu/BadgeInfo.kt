/*
 * Carries the badge state of a menu item, a counter, a promo string and four flags, and passes it
 * between Android components as a Parcelable. The no-argument constructor gives the empty state of
 * zero, false and an empty string. writeToParcel lays the fields out as promo, isNew, hasDot,
 * counter, isFavorite, isAvailableInMessenger, which differs from the constructor's order. CREATOR
 * therefore reads into locals in parcel order and then passes them in constructor order. Equality,
 * hash and the parcel each cover every field.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import b.ParcelStrings
import com.vk.superapp.core.extensions.readBool
import kotlin.jvm.JvmField

class BadgeInfo(
    @JvmField val counter: Int,
    @JvmField val isNew: Boolean,
    @JvmField val promo: String,
    @JvmField val hasDot: Boolean,
    @JvmField val isFavorite: Boolean,
    @JvmField val isAvailableInMessenger: Boolean
) : Parcelable {
    constructor() : this(0, false, "", false, false, false)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeInfo) return false
        if (promo != other.promo) return false
        if (isNew != other.isNew) return false
        if (hasDot != other.hasDot) return false
        if (counter != other.counter) return false
        if (isFavorite != other.isFavorite) return false
        return isAvailableInMessenger == other.isAvailableInMessenger
    }

    override fun hashCode(): Int {
        // With every field at its default the result stays 0, since the empty promo hashes to 0
        // and each later step adds 0.
        var result = promo.hashCode()
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (if (hasDot) 1 else 0)
        result = 31 * result + counter
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isAvailableInMessenger) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BadgeInfo(promo=$promo, isNew=$isNew, hasDot=$hasDot, counter=$counter, " +
            "isFavorite=$isFavorite, isAvailableInMessenger=$isAvailableInMessenger)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promo)
        // Each flag goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (hasDot) 1 else 0)
        parcel.writeInt(counter)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeByte(if (isAvailableInMessenger) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeInfo> {
            override fun createFromParcel(parcel: Parcel): BadgeInfo {
                val promo = ParcelStrings.readNonNullString(parcel)
                val isNew = parcel.readBool()
                val hasDot = parcel.readBool()
                val counter = parcel.readInt()
                val isFavorite = parcel.readBool()
                val isAvailableInMessenger = parcel.readBool()
                // Arguments must follow the constructor's order, not the read order; swapping two
                // Boolean positions would still compile and mix up the flags.
                return BadgeInfo(counter, isNew, promo, hasDot, isFavorite, isAvailableInMessenger)
            }

            override fun newArray(size: Int): Array<BadgeInfo?> = arrayOfNulls(size)
        }

        init {
            // An empty instance is built when the class loads; it is not kept.
            BadgeInfo(0, false, "", false, false, false)
        }
    }
}
