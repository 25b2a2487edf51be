/*
 * Holds the warehouse codes for online sales, which Gson fills from the warehouse_codes key. The
 * list is written with writeStringList, which stores the count followed by each string, and
 * CREATOR rebuilds it as an ArrayList. The !! on read holds because the field is non-null, so the
 * writer never marks it as null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Класс обертка данных по продажам онлайн магазина
 *
 * @param [warehouseCodes] - список кодов складов
 */
data class Online(

    @SerializedName(value = "warehouse_codes")
    val warehouseCodes: List<String>

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeStringList(warehouseCodes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Online> {
        override fun createFromParcel(parcel: Parcel): Online {
            return Online(
                warehouseCodes = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Online?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Online(warehouseCodes=$warehouseCodes)"
    }
}
