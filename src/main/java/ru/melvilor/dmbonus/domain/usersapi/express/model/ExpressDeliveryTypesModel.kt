/*
 * Packs three optional ExpressDeliveryTypeModel values, pickup, pos and store, into a Parcel and
 * rebuilds them. Each slot is written as an int flag, 0 for null or 1 for present. A present value
 * is then written inline through its own writeToParcel, so no class name is stored. CREATOR
 * therefore has to read the slots in exactly this order and call ExpressDeliveryTypeModel.CREATOR
 * directly.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable

data class ExpressDeliveryTypesModel(
    val pickup: ExpressDeliveryTypeModel?,
    val pos: ExpressDeliveryTypeModel?,
    val store: ExpressDeliveryTypeModel?,
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Calling writeToParcel directly instead of dest.writeParcelable keeps the nested model's
        // class name out of the parcel. That is why the reader does not need a class loader for
        // this nested type.
        if (pickup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickup.writeToParcel(dest, flags)
        }
        if (pos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pos.writeToParcel(dest, flags)
        }
        if (store == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            store.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryTypesModel> = object : Parcelable.Creator<ExpressDeliveryTypesModel> {
            // Each argument reads its flag and, only when the flag is nonzero, the nested body.
            // Arguments run left to right, so for pickup null and pos present the reader consumes
            // 0, then 1 and pos's two prices, then store's flag.
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryTypesModel = ExpressDeliveryTypesModel(
                if (parcel.readInt() == 0) null else ExpressDeliveryTypeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExpressDeliveryTypeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExpressDeliveryTypeModel.CREATOR.createFromParcel(parcel),
            )
            override fun newArray(size: Int): Array<ExpressDeliveryTypesModel?> = arrayOfNulls(size)
        }
    }
}
