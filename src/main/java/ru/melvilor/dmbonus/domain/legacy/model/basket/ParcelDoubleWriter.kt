package ru.melvilor.dmbonus.domain.legacy.model.basket

import android.os.Parcel

/**
 * Writes a nullable Double that is present: its presence flag, then the value.
 */
object ParcelDoubleWriter {
    fun writeDouble(parcel: Parcel, flag: Int, value: Double) {
        parcel.writeInt(flag)
        parcel.writeDouble(value)
    }
}
