/*
 * Holds the data for a deep-discount purchase and packs it into an Android Parcel by hand, then
 * rebuilds it from one. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel must read them back in exactly that order, so any field that is added,
 * removed or moved has to change on both sides. The nullable Int, list and product fields are
 * written as a 0/1 presence flag followed by the value. The nested buyMethod and productModel are
 * written inline by their own writeToParcel and read back through their CREATORs.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model.deepdiscountmodel

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class DeepDiscountBuyModel(
    val forIdSubscribe: String = "",
    val forIdPush: String = "",
    val goods: Goods? = null,
    val analyticsId: String? = null,
    val position: Int? = null,
    val buyMethod: DeepDiscountOfferBuyMethodModel,
    val quantity: Int? = null,
    val selectedGoods: Goods? = null,
    val delivery: Delivery? = null,
    val selectedProductId: String? = null,
    val bredCrumbs: List<Category>? = null,
    val recommendationBlock: String? = null,
    val productModel: DeepDiscountProductModel? = null,
    val isFromTriggerShowcase: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(forIdSubscribe)
            writeString(forIdPush)
            writeParcelable(goods, flags)
            writeString(analyticsId)
            // Nullable values are prefixed with a presence flag
            if (position == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(position)
            }
            // buyMethod is written inline with no class name in front of it, so the reader has to
            // call DeepDiscountOfferBuyMethodModel.CREATOR at this exact position.
            buyMethod.writeToParcel(parcel, flags)
            if (quantity == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(quantity)
            }
            writeParcelable(selectedGoods, flags)
            writeParcelable(delivery, flags)
            writeString(selectedProductId)
            // For two categories this writes 1, 2 and then two parcelables. A null list writes
            // only 0, and an empty list writes 1 and then 0.
            if (bredCrumbs == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(bredCrumbs.size)
                for (category in bredCrumbs) {
                    writeParcelable(category, flags)
                }
            }
            writeString(recommendationBlock)
            if (productModel == null) writeInt(0)
            else {
                writeInt(1)
                productModel.writeToParcel(parcel, flags)
            }
            // The Boolean is stored as an Int, and the reader treats any non-zero value as true.
            writeInt(if (isFromTriggerShowcase) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepDiscountBuyModel> =
            object : Parcelable.Creator<DeepDiscountBuyModel> {
                // forIdSubscribe and forIdPush are non-null properties, so the writer always
                // stores real strings and the !! assertions hold for parcels made by
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    DeepDiscountBuyModel(
                        forIdSubscribe = parcel.readString()!!,
                        forIdPush = parcel.readString()!!,
                        goods = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                        analyticsId = parcel.readString(),
                        position = if (parcel.readInt() == 0) null else parcel.readInt(),
                        buyMethod = DeepDiscountOfferBuyMethodModel.CREATOR.createFromParcel(parcel),
                        quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                        selectedGoods = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                        delivery = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                        selectedProductId = parcel.readString(),
                        bredCrumbs =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // readParcelable can return null for an entry, so the entries are
                                // collected as Category? and then cast unchecked to
                                // List<Category>.
                                val size = parcel.readInt()
                                val list = ArrayList<Category?>(size)
                                var i = 0
                                while (i != size) {
                                    list.add(parcel.readParcelable<Category>(DeepDiscountBuyModel::class.java.classLoader))
                                    i++
                                }
                                @Suppress("UNCHECKED_CAST")
                                (list as List<Category>)
                            },
                        recommendationBlock = parcel.readString(),
                        productModel =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                DeepDiscountProductModel.CREATOR.createFromParcel(parcel)
                            },
                        isFromTriggerShowcase = parcel.readInt() != 0,
                    )

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<DeepDiscountBuyModel?>(size)
            }
    }
}
