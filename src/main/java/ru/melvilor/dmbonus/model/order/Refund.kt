/*
 * Carries an optional refund value and bonus as doubles and parcels each with a 0/1 presence flag
 * first, since a primitive double cannot encode null.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class Refund (
    val value: Double?,
    val bonus: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Refund> {
        override fun createFromParcel(parcel: Parcel): Refund {
            return Refund(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }
        override fun newArray(size: Int): Array<Refund?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match createFromParcel, with value's flag and number first, then bonus; for
        // example value=null, bonus=5.0 writes 0, 1, 5.0.
        if(value==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        if(bonus==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeDouble(bonus)
        }
    }
}
