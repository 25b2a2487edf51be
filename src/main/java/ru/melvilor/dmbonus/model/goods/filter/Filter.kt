/*
 * Represents a goods filter made of two optional MainFilter parts, the query options, an ordered
 * list of strings and an optional Promoted entry, and carries it through an Android Parcel.
 * createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    val main: MainFilter?,
    val gauge: MainFilter?,
    val query: FilterOptions,
    val urlOrder: List<String>,

    val promoted: Promoted?
): Parcelable {
    /**
     * Both counts come only from main; gauge is never consulted, and a null main gives 0.
     */
    val detskyMirGoodsCount: Int
        get() = main?.detskyMirGoodsCount ?: 0
    val zoozavrGoodsCount: Int
        get() = main?.zoozavrGoodsCount ?: 0

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel) = Filter(
            if (parcel.readInt() == 0) null else MainFilter.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MainFilter.CREATOR.createFromParcel(parcel),
            FilterOptions.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList()!!,
            if (parcel.readInt() == 0) null else Promoted.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is preceded by a flag, 1 with data following or 0 with nothing, so a
     * null gauge writes just one int before the query data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (main == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            main.writeToParcel(parcel, flags)
        }
        if (gauge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gauge.writeToParcel(parcel, flags)
        }
        query.writeToParcel(parcel, flags)
        parcel.writeStringList(urlOrder)
        if (promoted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoted.writeToParcel(parcel, flags)
        }
    }
}
