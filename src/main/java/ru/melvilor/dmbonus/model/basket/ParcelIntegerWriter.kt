package ru.melvilor.dmbonus.model.basket

import android.os.Parcel

/**
 * Writes a nullable Int that is present: its presence flag, then the value.
 */
object ParcelIntegerWriter {
    fun write(parcel: Parcel, flag: Int, value: Int) {
        parcel.writeInt(flag)
        parcel.writeInt(value)
    }
}
