/*
 * Wraps the analytics type for the pet list screen into a Parcelable that holds only this one
 * nested value.
 */
package ru.melvilor.dmbonus.petprofile.api.nav.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics

class PetListArgs(
    val analyticsType: Analytics.PetProfileType
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(analyticsType, flags)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object: Parcelable.Creator<PetListArgs> {
            override fun createFromParcel(parcel: Parcel) = PetListArgs(
                analyticsType = parcel.readParcelable(PetListArgs::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<PetListArgs>(size)
        }
    }
}
