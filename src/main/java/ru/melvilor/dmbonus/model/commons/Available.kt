/*
 * Pairs an Online and an Offline value and parcels them by nesting. Each part writes its own
 * fields into the same Parcel, and the parts are read back through their own creators in the same
 * order, so each nested format must read exactly what it wrote.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class Available(
    val online: Online,
    val offline: Offline,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Both properties are non-null, so no presence flag is written before either one.
        this@Available.online.writeToParcel(this, flags)
        this@Available.offline.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Available> = object : Parcelable.Creator<Available> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Available(
                    Online.CREATOR.createFromParcel(this),
                    Offline.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Available>(size)
        }
    }
}
