/*
 * Holds the inputs of a deep-discount purchase and converts them to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel handle the fields in one fixed order. Nullable Int
 * and Boolean values, and the product model, get a leading presence int. Nested Parcelables
 * written with writeParcelable record their own null. Adding, removing or reordering a field means
 * changing both methods the same way, or every later read is misaligned.
 */
package ru.melvilor.dmbonus.domain.usersapi.deepdiscount

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class DeepDiscountBuyModel(
    val forIdSubscribe: String = "",
    val forIdPush: String = "",
    val goods: Goods? = null,
    val analyticsId: String? = null,
    val position: Int? = null,
    val buyMethod: DeepDiscountOfferBuyMethodModel,
    val quantity: Int? = null,
    val selectedGoods: Goods? = null,
    val deliveryLoaded: Boolean? = null,
    val selectedProductId: ProductUniqueId? = null,
    val recommendationBlock: String? = null,
    val productModel: DeepDiscountProductModel? = null,
    val isFromTriggerShowcase: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeepDiscountBuyModel> {
        /**
         * forIdSubscribe and forIdPush are written with writeString from non-null properties, so
         * the !! holds only for parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): DeepDiscountBuyModel {
            // Each nullable Int is read as a flag and then, only when the flag is not 0, a value:
            // position 5 is stored as 1,5 and read back as 5, while null is stored as the single
            // int 0 and no second int is read.
            return DeepDiscountBuyModel(
                forIdSubscribe = parcel.readString()!!,
                forIdPush = parcel.readString()!!,
                goods = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                analyticsId = parcel.readString(),
                position = if (parcel.readInt() == 0) null else parcel.readInt(),
                buyMethod = DeepDiscountOfferBuyMethodModel.CREATOR.createFromParcel(parcel),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                selectedGoods = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                deliveryLoaded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                selectedProductId = parcel.readParcelable(DeepDiscountBuyModel::class.java.classLoader),
                recommendationBlock = parcel.readString(),
                productModel = if (parcel.readInt() != 0) DeepDiscountProductModel.CREATOR.createFromParcel(parcel) else null,
                isFromTriggerShowcase = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeepDiscountBuyModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(forIdSubscribe)
        parcel.writeString(forIdPush)
        parcel.writeParcelable(goods, flags)
        parcel.writeString(analyticsId)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        // buyMethod is non-null, so it has no presence flag. It writes itself inline, so the
        // reader must call the enum's CREATOR directly rather than readParcelable.
        buyMethod.writeToParcel(parcel, flags)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeParcelable(selectedGoods, flags)
        if (deliveryLoaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // deliveryLoaded takes one or two ints: true is 1,1, false is 1,0, and null is just 0.
            parcel.writeInt(if (deliveryLoaded) 1 else 0)
        }
        parcel.writeParcelable(selectedProductId, flags)
        parcel.writeString(recommendationBlock)
        if (productModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productModel.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFromTriggerShowcase) 1 else 0)
    }

}
