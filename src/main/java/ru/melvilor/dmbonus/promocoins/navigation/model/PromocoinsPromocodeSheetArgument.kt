/*
 * Passes a promocode, a Goods value and a project string between screens as a Parcelable.
 * writeToParcel and ArgumentCreator must keep the same field order, and CREATOR is the static
 * field Android looks up to unparcel it.
 */
package ru.melvilor.dmbonus.promocoins.navigation.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class PromocoinsPromocodeSheetArgument(
    val promocode: String,
    val goods: Goods,
    val project: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promocode)
        dest.writeParcelable(goods, flags)
        dest.writeString(project)
    }
    class ArgumentCreator: Parcelable.Creator<PromocoinsPromocodeSheetArgument> {
        /**
         * Reads follow the write order; a null read throws through the force unwraps.
         */
        override fun createFromParcel(source: Parcel): PromocoinsPromocodeSheetArgument = PromocoinsPromocodeSheetArgument(
            promocode = source.readString()!!,
            goods = source.readParcelable<Goods>(PromocoinsPromocodeSheetArgument::class.java.classLoader)!!,
            project = source.readString()!!
        )
        override fun newArray(size: Int): Array<PromocoinsPromocodeSheetArgument?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR = ArgumentCreator()
    }
}
