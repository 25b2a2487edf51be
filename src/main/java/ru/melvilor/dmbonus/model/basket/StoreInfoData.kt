/*
 * Holds a store plus optional stock, pickup and delivery details, and makes them Parcelable by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The
 * nullable Int and the enum each go after a 0/1 presence flag.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

data class StoreInfoData(
        val store: Store,
        val showFavShopButton: Boolean = false,
        val stockVolume: String? = null,
        val pickupTime: String? = null,
        val pickupPrice: Int? = null,
        val deliveryType: DeliveryMethod? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StoreInfoData> {
        override fun createFromParcel(parcel: Parcel): StoreInfoData {
            // Reads in the exact order writeToParcel writes. The store is required, so a null read
            // throws through !!.
            return StoreInfoData(
                    parcel.readParcelable(StoreInfoData::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) DeliveryMethod.valueOf(parcel.readString()!!) else null)
        }

        override fun newArray(size: Int): Array<StoreInfoData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(store, flags)
        dest.writeInt(if (showFavShopButton) 1 else 0)
        dest.writeString(stockVolume)
        dest.writeString(pickupTime)
        // A plain Int has no null, so a flag comes first: a price of 150 is written as 1, 150, and
        // null as a lone 0.
        if (pickupPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pickupPrice)
        }
        if (deliveryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name and restored with DeliveryMethod.valueOf, so a stored
            // name must match an existing constant.
            dest.writeString(deliveryType.name)
        }
    }
}
