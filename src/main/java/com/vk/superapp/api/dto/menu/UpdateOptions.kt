/*
 * Carries a timestamp, a limit and a forced flag for an update, and is built only from a Parcel.
 * The property initializers read a long, an int and a byte in declaration order, which matches the
 * order writeToParcel writes them. With no equals override, instances compare by reference.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class UpdateOptions(parcel: Parcel) : Parcelable {
    @JvmField
    val timestamp: Long = parcel.readLong()

    @JvmField
    val limit: Int = parcel.readInt()

    @JvmField
    val isForced: Boolean = parcel.readByte() != 0.toByte()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeInt(limit)
        parcel.writeByte(if (isForced) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateOptions> {
            override fun createFromParcel(parcel: Parcel): UpdateOptions {
                return UpdateOptions(parcel)
            }

            override fun newArray(size: Int): Array<UpdateOptions?> = arrayOfNulls(size)
        }
    }
}
