/*
 * Holds three Price values for an express mode, cost, freeThreshold and costThreshold, and parcels
 * them with writeParcelable. CREATOR reads them back in that same order, using this class's class
 * loader.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class ExpressModeModel(
    val cost: Price,
    val freeThreshold: Price,
    val costThreshold: Price
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cost, flags)
        dest.writeParcelable(freeThreshold, flags)
        dest.writeParcelable(costThreshold, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressModeModel> = object : Parcelable.Creator<ExpressModeModel> {
            // Each !! throws if the parcel yields a null Price, because all three constructor
            // parameters are non-null.
            override fun createFromParcel(parcel: Parcel): ExpressModeModel = ExpressModeModel(parcel.readParcelable<Price>(ExpressModeModel::class.java.classLoader)!!, parcel.readParcelable<Price>(ExpressModeModel::class.java.classLoader)!!, parcel.readParcelable<Price>(ExpressModeModel::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<ExpressModeModel?> = arrayOfNulls(size)
        }
    }
}
