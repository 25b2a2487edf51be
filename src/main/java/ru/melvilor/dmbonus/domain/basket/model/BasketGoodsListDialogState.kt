/*
 * Holds what a basket goods-list dialog shows (title, goods previews, delivery price, totals,
 * weight, cart errors and voucher discounts) and moves it through Android Parcels by hand. Each
 * class writes its fields in a fixed order in writeToParcel, and its Creator reads them back in
 * exactly that order, so both sides must change together. Nested Weight, ExtendedCartError and
 * Discount values are written inline through their own writeToParcel and read through their
 * CREATOR, with no class names. equals and hashCode cover the same fields, so states with equal
 * field values compare equal and hash alike.
 */
package ru.melvilor.dmbonus.domain.basket.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.delivery.GoodsPreview

/**
 * Nullable BigDecimal fields travel as Serializable, so null survives a round trip. deliveryPrice
 * defaults to BigDecimal.ZERO but may also be null. Boolean fields are written as the ints 1 or 0.
 */
class BasketGoodsListDialogState(val title: String, val description: String = "", val details: List<String> = listOf(),
                                 val titleColor: Int, val goods: List<GoodsPreview>, val deliveryPrice: BigDecimal? = BigDecimal.ZERO,
                                 val showTotal: Boolean, val showGoodsTotal: Boolean, val showGoodsQuantity: Boolean = true,
                                 val weight: Weight? = null,
                                 val deliveryType: String? = null,
                                 val totalSum: BigDecimal? = null,
                                 val appliedBonusAmount: BigDecimal? = null,
                                 val discountTotal: BigDecimal? = null,
                                 val isUnavailable: Boolean = false,
                                 val cumulativeDiscount: BigDecimal? = null,
                                 val extendedCartErrors: List<ExtendedCartError>? = null,
                                 val voucherDiscounts: List<Discount>? = null,
                                 val serviceFee: BigDecimal? = null): Parcelable {

    /**
     * Two ints, written total first, then available. The Creator reads them in the same order
     * because Kotlin evaluates constructor arguments left to right.
     */
    class Weight(val total: Int,
                 val available: Int): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(total)
            dest.writeInt(available)
        }

        class WeightCreator: Parcelable.Creator<Weight> {
            override fun createFromParcel(parcel: Parcel) = Weight(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<Weight?> = arrayOfNulls(size)
        }

        override fun hashCode(): Int {
            var result = total.hashCode()
            result = 31 * result + available.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Weight) return false

            if (total != other.total) return false
            if (available != other.available) return false

            return true
        }

        override fun toString(): String {
            return "Weight(total=$total, available=$available)"
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Weight> = WeightCreator()
        }
    }

    /**
     * A description with a list of preview items stored as generic Parcelable, so each item's
     * concrete class has to be recorded in the parcel.
     */
    class ExtendedCartError(
        val description: String,
        val goodsForPreview: ArrayList<Parcelable>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: description, item count, then each item via writeParcelable, which prefixes the
         * class name so the reader can pick the right CREATOR. For example, two items give the
         * string, 2, item1, item2.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            dest.writeInt(goodsForPreview.size)

            goodsForPreview.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        class ExtendedCartErrorCreator : Parcelable.Creator<ExtendedCartError> {
            override fun createFromParcel(parcel: Parcel): ExtendedCartError {
                return ExtendedCartError(
                    parcel.readString()!!,
                    ArrayList<Parcelable>().also { items ->
                        repeat(parcel.readInt()) {
                            // The count read first decides how many readParcelable calls run, and
                            // a count of 0 gives an empty list. Item classes are resolved with
                            // this class's class loader.
                            items.add(parcel.readParcelable<Parcelable>(ExtendedCartError::class.java.classLoader)!!)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ExtendedCartError?> {
                return arrayOfNulls(size)
            }
        }

        override fun hashCode(): Int {
            // Combines the two field hashes with 31, using the same fields that equals compares,
            // so equal errors hash the same. The list hash depends on the items' own hashCode.
            return this.description.hashCode() * 31 + this.goodsForPreview.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExtendedCartError) return false

            if (this.description != other.description) return false
            if (this.goodsForPreview != other.goodsForPreview) return false

            return true
        }

        override fun toString(): String {
            return "ExtendedCartError(description=$description, goodsForPreview=$goodsForPreview)"
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ExtendedCartError> = ExtendedCartErrorCreator()
        }
    }

    class Discount(val voucher: String, val discountPrice: BigDecimal) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(voucher)
            // discountPrice goes through Serializable. BigDecimal keeps its scale that way, so
            // 5.00 reads back as 5.00 and still equals the original.
            dest.writeSerializable(discountPrice)
        }

        class DiscountCreator : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel): Discount {
                return Discount(parcel.readString()!!, parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }

        override fun hashCode(): Int {
            var result = voucher.hashCode()
            result = 31 * result + discountPrice.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Discount) return false

            if (voucher != other.voucher) return false
            // BigDecimal equality includes scale, so a discount of 5.0 is not equal to one of
            // 5.00.
            if (discountPrice != other.discountPrice) return false

            return true
        }

        override fun toString(): String {
            return "Discount(voucher=$voucher, discountPrice=$discountPrice)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Discount> = DiscountCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format. createFromParcel below reads the same sequence,
     * so adding, removing or reordering a field needs the same change in both places; otherwise
     * later reads pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(details)
        dest.writeInt(titleColor)
        // The count comes first so the reader knows how many previews to read. Each preview is
        // written with its class name.
        dest.writeInt(goods.size)
        goods.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeSerializable(deliveryPrice)
        dest.writeInt(if (showTotal) 1 else 0)
        dest.writeInt(if (showGoodsTotal) 1 else 0)
        dest.writeInt(if (showGoodsQuantity) 1 else 0)
        // Weight gets a presence flag: 1 followed by its two ints, or a lone 0 when null, because
        // Weight's own ints cannot encode null.
        if (weight != null) {
            dest.writeInt(1)
            weight.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(deliveryType)
        dest.writeSerializable(totalSum)
        dest.writeSerializable(appliedBonusAmount)
        dest.writeSerializable(discountTotal)
        dest.writeInt(if (isUnavailable) 1 else 0)
        dest.writeSerializable(cumulativeDiscount)

        // списки пишутся с флагом наличия, затем размером и элементами
        if (extendedCartErrors != null) {
            // Flag, then size, then inline elements. A null list becomes a single 0, while an
            // empty list becomes 1, 0 and is restored as an empty list, so null and empty stay
            // distinct.
            dest.writeInt(1)
            dest.writeInt(extendedCartErrors.size)
            extendedCartErrors.forEach {
                // Elements are written inline without a class name, so the reader must call
                // ExtendedCartError.CREATOR directly rather than readParcelable.
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (voucherDiscounts != null) {
            dest.writeInt(1)
            dest.writeInt(voucherDiscounts.size)
            voucherDiscounts.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        // serviceFee is last in the layout, so a field appended after it must also be read after
        // serviceFee in the Creator.
        dest.writeSerializable(serviceFee)
    }

    class BasketGoodsListDialogStateCreator : Parcelable.Creator<BasketGoodsListDialogState> {
        /**
         * Each positional argument consumes the next value in writeToParcel order, evaluated left
         * to right. readString()!! on title and description relies on both having been written
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = BasketGoodsListDialogState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                ArrayList<GoodsPreview>().also { items ->
                    repeat(parcel.readInt()) {
                        // Previews resolve through this class's class loader. A count of 0 gives
                        // an empty list, never null.
                        items.add(parcel.readParcelable<GoodsPreview>(BasketGoodsListDialogState::class.java.classLoader)!!)
                    }
                },
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Weight.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) {
                    // Reads the flag, then the size, then that many inline errors, and a 0 flag
                    // gives null. For example, 1, 2, e1, e2 gives a two-element list.
                    ArrayList<ExtendedCartError>().also { items ->
                        repeat(parcel.readInt()) {
                            items.add(ExtendedCartError.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    // Same flag-size-elements layout as the errors, with each Discount read as a
                    // string followed by a Serializable BigDecimal.
                    ArrayList<Discount>().also { items ->
                        repeat(parcel.readInt()) {
                            items.add(Discount.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readSerializable() as BigDecimal?
        )

        override fun newArray(size: Int): Array<BasketGoodsListDialogState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A 31-multiplier fold over every field in constructor order, with null fields contributing 0,
     * so it stays consistent with equals, which compares the same fields.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + details.hashCode()
        // titleColor is already an Int, so it is added directly without hashCode().
        result = 31 * result + titleColor
        result = 31 * result + goods.hashCode()
        result = 31 * result + (deliveryPrice?.hashCode() ?: 0)
        result = 31 * result + showTotal.hashCode()
        result = 31 * result + showGoodsTotal.hashCode()
        result = 31 * result + showGoodsQuantity.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (deliveryType?.hashCode() ?: 0)
        result = 31 * result + (totalSum?.hashCode() ?: 0)
        result = 31 * result + (appliedBonusAmount?.hashCode() ?: 0)
        result = 31 * result + (discountTotal?.hashCode() ?: 0)
        result = 31 * result + isUnavailable.hashCode()
        result = 31 * result + (cumulativeDiscount?.hashCode() ?: 0)
        result = 31 * result + (extendedCartErrors?.hashCode() ?: 0)
        result = 31 * result + (voucherDiscounts?.hashCode() ?: 0)
        result = 31 * result + (serviceFee?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares field by field and stops at the first difference. List equality compares elements
     * in order, and BigDecimal equality is scale-sensitive, so amounts of 1.0 and 1.00 make two
     * states unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketGoodsListDialogState) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (details != other.details) return false
        if (titleColor != other.titleColor) return false
        if (goods != other.goods) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (showTotal != other.showTotal) return false
        if (showGoodsTotal != other.showGoodsTotal) return false
        if (showGoodsQuantity != other.showGoodsQuantity) return false
        if (weight != other.weight) return false
        if (deliveryType != other.deliveryType) return false
        if (totalSum != other.totalSum) return false
        if (appliedBonusAmount != other.appliedBonusAmount) return false
        if (discountTotal != other.discountTotal) return false
        if (isUnavailable != other.isUnavailable) return false
        if (cumulativeDiscount != other.cumulativeDiscount) return false
        if (extendedCartErrors != other.extendedCartErrors) return false
        if (voucherDiscounts != other.voucherDiscounts) return false
        if (serviceFee != other.serviceFee) return false

        return true
    }

    /**
     * Prints every field, with nested types shown through their own toString.
     */
    override fun toString(): String {
        return "BasketGoodsListDialogState(title=$title, description=$description, details=$details, titleColor=$titleColor, goods=$goods, deliveryPrice=$deliveryPrice, showTotal=$showTotal, showGoodsTotal=$showGoodsTotal, showGoodsQuantity=$showGoodsQuantity, weight=$weight, deliveryType=$deliveryType, totalSum=$totalSum, appliedBonusAmount=$appliedBonusAmount, discountTotal=$discountTotal, isUnavailable=$isUnavailable, cumulativeDiscount=$cumulativeDiscount, extendedCartErrors=$extendedCartErrors, voucherDiscounts=$voucherDiscounts, serviceFee=$serviceFee)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BasketGoodsListDialogState> = BasketGoodsListDialogStateCreator()
    }
}
