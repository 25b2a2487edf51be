/*
 * Carries one express delivery zone in a Parcel: optional thresholds, optional prices and an
 * optional delivery time. Each field is written as a 0 or 1 presence flag followed, when present,
 * by the value's own inline writeToParcel output. CREATOR mirrors that order and picks a creator
 * for each body. Reading and writing must stay in the same field order, or later fields would read
 * the wrong bytes.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExpressDeliveryZoneModel(
    val thresholds: ExpressDeliveryThresholdsModel?,
    val prices: ExpressDeliveryTypeModel?,
    val deliveryTime: ExpressDeliveryTimeModel?,
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (thresholds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thresholds.writeToParcel(dest, flags)
        }
        if (prices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prices.writeToParcel(dest, flags)
        }
        if (deliveryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryTime.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryZoneModel> = object : Parcelable.Creator<ExpressDeliveryZoneModel> {
            // The thresholds and deliveryTime bodies are read through the creators that
            // kotlinx.parcelize's parcelableCreator finds for those classes. Prices goes through
            // ExpressDeliveryTypeModel.CREATOR directly. Each creator must consume exactly the
            // bytes its writeToParcel produced.
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryZoneModel = ExpressDeliveryZoneModel(
                if (parcel.readInt() == 0) null else parcelableCreator<ExpressDeliveryThresholdsModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExpressDeliveryTypeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ExpressDeliveryTimeModel>().createFromParcel(parcel),
            )
            override fun newArray(size: Int): Array<ExpressDeliveryZoneModel?> = arrayOfNulls(size)
        }
    }
}
