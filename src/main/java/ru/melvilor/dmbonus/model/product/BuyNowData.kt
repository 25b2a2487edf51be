/*
 * Carries a goods item, a size variant, an optional delivery method, an id and an offline-only
 * flag, and writes them into a Parcel by hand. Reading and writing must take the fields in the
 * same order with the same encoding, because the Parcel stores no field names.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.DeliveryMethod

data class BuyNowData(
    val goods: Goods? = null,
    val sizeGoods: Goods? = null,
    val deliveryType: DeliveryMethod? = null,
    val forId: String? = null,
    val isOnlyOffline: Boolean = false
): Parcelable {

    companion object CREATOR : Parcelable.Creator<BuyNowData> {
        override fun createFromParcel(parcel: Parcel): BuyNowData {
            // Fields are read in the order writeToParcel writes them. A 0 flag means there is no
            // delivery method and no string follows; otherwise the stored name is turned back into
            // the enum constant.
            return BuyNowData(
                parcel.readParcelable(BuyNowData::class.java.classLoader),
                parcel.readParcelable(BuyNowData::class.java.classLoader),
                if (parcel.readInt() == 0) null else DeliveryMethod.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BuyNowData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(goods, flags)
        dest.writeParcelable(sizeGoods, flags)
        if (deliveryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(deliveryType.name)
        }
        dest.writeString(forId)
        dest.writeInt(if (isOnlyOffline) 1 else 0)
    }

    override fun toString(): String {
        return "BuyNowData(goods=$goods, sizeGoods=$sizeGoods, deliveryType=$deliveryType, forId=$forId, isOnlyOffline=$isOnlyOffline)"
    }
}
