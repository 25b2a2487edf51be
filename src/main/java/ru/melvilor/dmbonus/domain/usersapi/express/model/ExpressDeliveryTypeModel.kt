/*
 * Holds a special and a standard Price for one express delivery type and moves them through an
 * Android Parcel. writeToParcel writes both prices with writeParcelable, and CREATOR reads them
 * back in the same order.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class ExpressDeliveryTypeModel(
    val specialPrice: Price,
    val standartPrice: Price,
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(specialPrice, flags)
        dest.writeParcelable(standartPrice, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryTypeModel> = object : Parcelable.Creator<ExpressDeliveryTypeModel> {
            // Reads specialPrice before standartPrice because Kotlin evaluates constructor
            // arguments left to right. This matches the write order. The !! turns a null Price
            // read from the parcel into a NullPointerException rather than a model with a missing
            // price.
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryTypeModel = ExpressDeliveryTypeModel(parcel.readParcelable<Price>(ExpressDeliveryTypeModel::class.java.classLoader)!!, parcel.readParcelable<Price>(ExpressDeliveryTypeModel::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<ExpressDeliveryTypeModel?> = arrayOfNulls(size)
        }
    }
}
