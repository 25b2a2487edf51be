/*
 * Holds the display state of one promocode, including the derived availability flag, and makes it
 * transportable as a Parcel. writeToParcel and the secondary constructor must keep the same field
 * sequence. Booleans travel as 1 or 0 ints, and each nullable field is preceded by a presence
 * flag.
 */
package ru.melvilor.dmbonus.model.domain.catalogpromocodes

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.delivery.GoodsPreview

data class PromocodeInfoState(
    val title: String,
    val fullDescription: String,
    val expireDate: String,
    val promocode: String,
    val catalogUrl: String,
    val isLimited: Boolean,
    val code: String,
    val countLeft: Int? = null,
    val expireDateTextColor: Int? = null,
    val goodsPreview: GoodsPreview? = null,
    val isProductCardNew: Boolean = false,
    val showQr: Boolean,
    val isPersonal: Boolean
) : Parcelable {

    // A limited promocode with an unknown count left is treated as available
    val isAvailable: Boolean
        get() = !isLimited || countLeft == null || countLeft > 0

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) GoodsPreview.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(fullDescription)
        parcel.writeString(expireDate)
        parcel.writeString(promocode)
        parcel.writeString(catalogUrl)
        // The boolean is written as 1 or 0, and the constructor reads it back as != 0.
        parcel.writeInt(if (isLimited) 1 else 0)
        parcel.writeString(code)
        if (countLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countLeft)
        }
        if (expireDateTextColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expireDateTextColor)
        }
        parcel.writeInt(if (goodsPreview != null) 1 else 0)
        // This is skipped when goodsPreview is null, leaving only the 0 flag written above it.
        goodsPreview?.writeToParcel(parcel, flags)
        parcel.writeInt(if (isProductCardNew) 1 else 0)
        parcel.writeInt(if (showQr) 1 else 0)
        // isPersonal is the last value in the parcel and must stay last to match the constructor's
        // final read.
        parcel.writeInt(if (isPersonal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromocodeInfoState> {
        override fun createFromParcel(parcel: Parcel): PromocodeInfoState {
            return PromocodeInfoState(parcel)
        }

        override fun newArray(size: Int): Array<PromocodeInfoState?> {
            return arrayOfNulls(size)
        }
    }

}
