/*
 * Carries offline sales data, region ISO codes plus an optional list of store codes, which Gson
 * reads from the snake_case JSON keys. The class also passes between components as a Parcel. Both
 * lists are written with writeStringList and read back with createStringArrayList in the same
 * order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Класс обертка данных по продажам оффлайн магазина
 *
 * @param [regionIsoCodes] - Список кодов ISO регионов
 * @param [stores] - список кодов оффлайн магазинов
 */
data class Offline(

    @SerializedName(value = "region_iso_codes")
    val regionIsoCodes: List<String>,

    @SerializedName(value = "stores")
    val stores: List<String>?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeStringList(regionIsoCodes)
            // A null stores list survives the round trip, because writeStringList marks it as null
            // and createStringArrayList returns null for it. regionIsoCodes is declared non-null,
            // so it is read with !!.
            writeStringList(stores)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offline> {
        override fun createFromParcel(parcel: Parcel): Offline {
            return Offline(
                regionIsoCodes = parcel.createStringArrayList()!!,
                stores = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Offline?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Offline(regionIsoCodes=$regionIsoCodes, stores=$stores)"
    }
}
