/*
 * Holds the display state of a single promo code's info view and makes it Parcelable so it can be
 * written to and rebuilt from a Parcel. writeToParcel flattens the fields in declaration order,
 * and CREATOR reads them back in exactly the same order. Any field added, removed or reordered
 * therefore has to change on both sides together. Nullable numbers and booleans are written as a
 * presence flag followed by the value, while non-null booleans become 1 or 0. withCountLeft builds
 * a new state that differs only in its remaining count.
 */
package ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.melvilor.dmbonus.model.delivery.GoodsPreview

data class PromocodeInfoState(
    val title: String,
    val fullDescription: String,
    val expireDate: String,
    val expireDateWithTimeZone: Date?,
    val promocode: String,
    val catalogUrl: String,
    val isLimited: Boolean,
    val code: String,
    val countLeft: Int?,
    val expireDateTextColor: Int?,
    val goodsPreview: GoodsPreview?,
    val isProductCardNew: Boolean,
    val showQr: Boolean,
    val isPersonal: Boolean,
    val redeemValue: Int,
    val excusableText: String?,
    val isAbsolute: Boolean?,
    val discountValue: Double?,
) : Parcelable {
    companion object {
        /**
         * Exposed as a static field named CREATOR, which is where Android's Parcelable mechanism
         * looks for the factory.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromocodeInfoState> {
            // Each read must mirror the matching write in writeToParcel; the !! on required
            // strings throws if the parcel holds null at that position.
            override fun createFromParcel(parcel: Parcel): PromocodeInfoState = with(parcel) {
                PromocodeInfoState(
                    title = readString()!!,
                    fullDescription = readString()!!,
                    expireDate = readString()!!,
                    expireDateWithTimeZone = readSerializable() as Date?,
                    promocode = readString()!!,
                    catalogUrl = readString()!!,
                    isLimited = readInt() != 0,
                    code = readString()!!,
                    countLeft = if (readInt() != 0) {
                        // A flag of 1 means a value follows: countLeft = 5 was written as 1 then
                        // 5, so this second read yields 5. A lone 0 stands for null, and nothing
                        // more is read.
                        readInt()
                    } else {
                        null
                    },
                    expireDateTextColor = if (readInt() != 0) {
                        readInt()
                    } else {
                        null
                    },
                    goodsPreview = readParcelable(PromocodeInfoState::class.java.classLoader),
                    isProductCardNew = readInt() != 0,
                    showQr = readInt() != 0,
                    isPersonal = readInt() != 0,
                    redeemValue = readInt(),
                    excusableText = readString(),
                    isAbsolute = if (readInt() != 0) {
                        // The stored int becomes the boolean itself, so flag 1 then 0 restores
                        // isAbsolute = false, which stays distinct from null.
                        readInt() != 0
                    } else {
                        null
                    },
                    discountValue = if (readInt() != 0) {
                        // The double payload follows the flag only when a value was present.
                        readDouble()
                    } else {
                        null
                    }
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for typed array creation.
            override fun newArray(size: Int): Array<PromocodeInfoState?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposed as a static method for Java callers; it copies every field of the given state
         * and swaps in the new countLeft, which may be null.
         */
        @JvmStatic
        fun withCountLeft(
            promocodeInfoState: PromocodeInfoState,
            countLeft: Int?
        ): PromocodeInfoState = PromocodeInfoState(
            title = promocodeInfoState.title,
            fullDescription = promocodeInfoState.fullDescription,
            expireDate = promocodeInfoState.expireDate,
            expireDateWithTimeZone = promocodeInfoState.expireDateWithTimeZone,
            promocode = promocodeInfoState.promocode,
            catalogUrl = promocodeInfoState.catalogUrl,
            isLimited = promocodeInfoState.isLimited,
            code = promocodeInfoState.code,
            countLeft = countLeft,
            expireDateTextColor = promocodeInfoState.expireDateTextColor,
            goodsPreview = promocodeInfoState.goodsPreview,
            isProductCardNew = promocodeInfoState.isProductCardNew,
            showQr = promocodeInfoState.showQr,
            isPersonal = promocodeInfoState.isPersonal,
            redeemValue = promocodeInfoState.redeemValue,
            excusableText = promocodeInfoState.excusableText,
            isAbsolute = promocodeInfoState.isAbsolute,
            discountValue = promocodeInfoState.discountValue
        )
    }

    /**
     * Zero declares that the parcel contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes defines the layout that createFromParcel consumes; flags are passed
     * through to the nested goods preview.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(fullDescription)
            writeString(expireDate)
            // Written as a Java Serializable, so the Date travels as a serialized object and may
            // be null.
            writeSerializable(expireDateWithTimeZone)
            writeString(promocode)
            writeString(catalogUrl)
            // Booleans are encoded as 1 for true and 0 for false.
            writeInt(if (isLimited) { 1 } else { 0 })
            writeString(code)
            // The presence flag comes first so the reader knows whether an int follows; null costs
            // a single 0.
            if (countLeft == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(countLeft)
            }
            if (expireDateTextColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(expireDateTextColor)
            }
            writeParcelable(goodsPreview, flags)
            writeInt(if (isProductCardNew) { 1 } else { 0 })
            writeInt(if (showQr) { 1 } else { 0 })
            writeInt(if (isPersonal) { 1 } else { 0 })
            writeInt(redeemValue)
            // writeString accepts null and readString returns it, so this optional text needs no
            // extra flag.
            writeString(excusableText)
            if (isAbsolute == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present value takes two ints: flag 1, then 1 or 0 for the boolean.
                writeInt(if (isAbsolute) { 1 } else { 0 })
            }
            // Same flag scheme, with a present value adding a double after the flag.
            if (discountValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(discountValue)
            }
        }
    }
}
