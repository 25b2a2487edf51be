/*
 * Pairs a filter key with a title and a MinMaxPrice range, and exposes the key's uniqueId as its
 * id. It parcels the three parts in sequence by delegating to each part's own writer and creator.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.IdProvider

data class MinMaxPriceTotal(
    var filterKeyId: FilterKeyId,
    var title: String,
    val value: MinMaxPrice,
) : Parcelable, IdProvider {

    override fun provideId(): String = filterKeyId.uniqueId

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeString(title)
        value.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinMaxPriceTotal> = object : Parcelable.Creator<MinMaxPriceTotal> {
            // The reads must follow the written order of key, title, then range; the !! on title
            // throws if a null string comes back.
            override fun createFromParcel(parcel: Parcel) = MinMaxPriceTotal(
                filterKeyId = FilterKeyId.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                value = MinMaxPrice.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<MinMaxPriceTotal?> = arrayOfNulls(size)
        }
    }
}
