/*
 * Holds up to six optional Price thresholds, one per delivery option, and makes them Parcelable so
 * the object can travel between Android components. writeToParcel writes the six values in a fixed
 * order, and CREATOR reads them back in exactly that order, so reordering or adding a field must
 * change both sides together.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class DeliveryMinThreshold(
    val store: Price? = null,
    val pickup: Price? = null,
    val pos: Price? = null,
    val courier: Price? = null,
    val nextDay: Price? = null,
    val express: Price? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(store, flags)
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(pos, flags)
        parcel.writeParcelable(courier, flags)
        parcel.writeParcelable(nextDay, flags)
        parcel.writeParcelable(express, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMinThreshold> {
        override fun createFromParcel(parcel: Parcel): DeliveryMinThreshold {
            // Each value is read with this class's class loader. A null written by writeParcelable
            // comes back as null, so a missing threshold stays missing after the round trip.
            return DeliveryMinThreshold(
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader),
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader),
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader),
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader),
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader),
                parcel.readParcelable(DeliveryMinThreshold::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DeliveryMinThreshold?> {
            return arrayOfNulls(size)
        }
    }
}
