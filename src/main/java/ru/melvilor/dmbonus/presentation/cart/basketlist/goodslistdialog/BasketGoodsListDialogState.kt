/*
 * Carries everything the goods list dialog shows, with defaults so a caller can set just the
 * title, and makes it Parcelable by hand. writeToParcel and createFromParcel must handle the
 * fields in the same order and encoding. A field added to one must therefore be added to the other
 * at the same position.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.zoo.R

data class BasketGoodsListDialogState(
    val title: String,
    val description: String = "",
    val details: List<String> = emptyList(),
    val titleColor: Int = R.color.colorBlack,
    val goods: List<GoodsPreview> = emptyList(),
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,
    val showTotal: Boolean = true,
    val showGoodsTotal: Boolean = true,
    val showGoodsQuantity: Boolean = true,
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(description)
            writeStringList(details)
            writeInt(titleColor)
            // Goods are written as their count followed by the items
            writeInt(goods.size)
            for (preview in goods) writeParcelable(preview, flags)
            writeSerializable(deliveryPrice)
            // Booleans are stored as 1 or 0 and read back so that any nonzero value means true.
            writeInt(if (showTotal) 1 else 0)
            writeInt(if (showGoodsTotal) 1 else 0)
            writeInt(if (showGoodsQuantity) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BasketGoodsListDialogState> =
            object : Parcelable.Creator<BasketGoodsListDialogState> {
                // readParcelable returns a nullable value, so the list is cast to non-null
                // GoodsPreview. The readString and createStringArrayList results are forced with
                // !!, which throws if the parcel holds null there.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel) = BasketGoodsListDialogState(
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    details = parcel.createStringArrayList()!!,
                    titleColor = parcel.readInt(),
                    goods = List(parcel.readInt()) {
                        // Reads back as many goods as the count written before them.
                        parcel.readParcelable<GoodsPreview>(BasketGoodsListDialogState::class.java.classLoader)
                    } as List<GoodsPreview>,
                    deliveryPrice = parcel.readSerializable() as BigDecimal,
                    showTotal = parcel.readInt() != 0,
                    showGoodsTotal = parcel.readInt() != 0,
                    showGoodsQuantity = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<BasketGoodsListDialogState?> =
                    arrayOfNulls(size)
            }
    }
}
