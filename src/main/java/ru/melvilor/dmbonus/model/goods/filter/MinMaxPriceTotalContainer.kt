/*
 * Holds a MinMaxPriceTotal read by Gson from the JSON key "price". It is passed between Android
 * components as a Parcelable by writing the inner object as one nested parcelable and reading it
 * back the same way.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinMaxPriceTotal

data class MinMaxPriceTotalContainer(

    @SerializedName("price")
    val minMaxPriceTotal: MinMaxPriceTotal
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(minMaxPriceTotal, flags)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR:

        Parcelable.Creator<MinMaxPriceTotalContainer> = object : Parcelable.Creator<MinMaxPriceTotalContainer> {
            override fun createFromParcel(parcel: Parcel): MinMaxPriceTotalContainer {
                return MinMaxPriceTotalContainer(
                    minMaxPriceTotal = parcel.readParcelable<MinMaxPriceTotal>(MinMaxPriceTotalContainer::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<MinMaxPriceTotalContainer?> = arrayOfNulls(size)
        }
    }
}
