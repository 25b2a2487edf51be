/*
 * Carries the ordinary and express delivery sums, plus an optional delivery time for each, across
 * Android Parcels by hand. writeToParcel writes the fields in one fixed order, each BigDecimal as
 * a Serializable and each nullable time behind an int flag. Creator.createFromParcel reads them
 * back in that same order, so adding or reordering a field means changing both methods together.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal

data class UpgradeDeliveryModel(
    val commonFromTheSum: BigDecimal,
    val commonUpToTheSum: BigDecimal,
    val commonDeliveryOrderUpToSum: BigDecimal,
    val commonMinOrderSum: BigDecimal,
    val commonDeliveryTime: ExpressDeliveryTimeModel?,
    val expressCostSum: BigDecimal,
    val expressMinOrderSum: BigDecimal,
    val expressDeliveryTime: ExpressDeliveryTimeModel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(commonFromTheSum)
        parcel.writeSerializable(commonUpToTheSum)
        parcel.writeSerializable(commonDeliveryOrderUpToSum)
        parcel.writeSerializable(commonMinOrderSum)
        // A null time writes only the 0 flag and no time data, so the reader must check the flag
        // before reading that slot.
        if (commonDeliveryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commonDeliveryTime.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(expressCostSum)
        parcel.writeSerializable(expressMinOrderSum)
        if (expressDeliveryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expressDeliveryTime.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpgradeDeliveryModel> {
        override fun createFromParcel(parcel: Parcel): UpgradeDeliveryModel {
            // The arguments follow the write order; a mismatch would feed bytes to the wrong field
            // or fail a BigDecimal cast.
            return UpgradeDeliveryModel(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ExpressDeliveryTimeModel>().createFromParcel(parcel) },
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ExpressDeliveryTimeModel>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<UpgradeDeliveryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeDeliveryModel> = Creator()
    }
}
