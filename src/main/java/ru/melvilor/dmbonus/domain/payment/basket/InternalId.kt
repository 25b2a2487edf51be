/*
 * Parcelable wrapper around a nullable string key, used to identify basket payment groups.
 * writeToParcel and CREATOR write and read the one string, so any key, including null, survives a
 * parcel round trip.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import android.os.Parcel
import android.os.Parcelable

public class InternalId(public val key: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is InternalId) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        // A null key goes through Kotlin's nullable hashCode and gives 0; this matches equals,
        // which treats two null keys as equal.
        return key.hashCode()
    }

    public override fun toString(): String = "InternalId(key=$key)"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InternalId> = object : Parcelable.Creator<InternalId> {
            override fun createFromParcel(parcel: Parcel): InternalId = InternalId(parcel.readString())

            override fun newArray(size: Int): Array<InternalId?> = arrayOfNulls(size)
        }
    }
}
