/*
 * Wraps one non-null analytics type as a Parcelable argument, stored as a single nested
 * Parcelable.
 */
package ru.melvilor.dmbonus.nav.model.petprofile

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics

data class PetListArgs(
    val analyticsType: Analytics.PetProfileType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetListArgs> =
            object : Parcelable.Creator<PetListArgs> {
                // The !! restores the non-null type; writeToParcel only ever writes a non-null
                // value, so it holds for parcels this class wrote.
                override fun createFromParcel(parcel: Parcel) = PetListArgs(
                    analyticsType = parcel.readParcelable<Analytics.PetProfileType>(
                        PetListArgs::class.java.classLoader
                    )!!
                )

                override fun newArray(size: Int) = arrayOfNulls<PetListArgs>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(analyticsType, flags)
    }
}
