/*
 * Holds a delivery option read from JSON through Gson (three fields carry serialized names) plus
 * three mutable display fields, and turns it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: payment methods, variants,
 * region flag, date, then two strings. Nested PaymentMethod and DeliveryTypeVariant entries use
 * their own writeToParcel and CREATOR.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.melvilor.dmbonus.model.commons.PaymentMethod

data class DeliveryType(
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>?,

    @SerializedName("variants")
    val variants: List<DeliveryTypeVariant>,

    @SerializedName("variants_by_region")
    val isVariantByRegionAvailable: Boolean,

    var nearestDeliveryDate: Date?,
    var nearestDeliveryStr: String?,
    var priceString: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val paymentMethods = this.paymentMethods
        // A leading 0 marks a null list, 1 a present one followed by its size
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            for (paymentMethod in paymentMethods) {
                paymentMethod.writeToParcel(parcel, flags)
            }
        }
        // variants is non-null, so only its size is written, with no presence marker; the reader
        // reads this size directly.
        parcel.writeInt(variants.size)
        for (variant in variants) {
            variant.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int, and reading treats any nonzero value as true.
        parcel.writeInt(if (isVariantByRegionAvailable) 1 else 0)
        // Date is Serializable, and a null date is also accepted here; it is read back with a cast
        // to Date?.
        parcel.writeSerializable(nearestDeliveryDate)
        parcel.writeString(nearestDeliveryStr)
        parcel.writeString(priceString)
    }

    override fun describeContents(): Int {
        // Zero reports no special contents such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryType> = object : Parcelable.Creator<DeliveryType> {
            override fun createFromParcel(parcel: Parcel): DeliveryType {
                val paymentMethods: ArrayList<PaymentMethod>?
                if (parcel.readInt() == 0) {
                    paymentMethods = null
                } else {
                    val paymentMethodsSize = parcel.readInt()
                    paymentMethods = ArrayList(paymentMethodsSize)
                    for (i in 0 until paymentMethodsSize) {
                        paymentMethods.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                    }
                }
                val variantsSize = parcel.readInt()
                val variants = ArrayList<DeliveryTypeVariant>(variantsSize)
                for (i in 0 until variantsSize) {
                    variants.add(DeliveryTypeVariant.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates these named arguments in written order, so reordering them
                // would change the order of the Parcel reads.
                return DeliveryType(
                    paymentMethods = paymentMethods,
                    variants = variants,
                    isVariantByRegionAvailable = parcel.readInt() != 0,
                    nearestDeliveryDate = parcel.readSerializable() as Date?,
                    nearestDeliveryStr = parcel.readString(),
                    priceString = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeliveryType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
