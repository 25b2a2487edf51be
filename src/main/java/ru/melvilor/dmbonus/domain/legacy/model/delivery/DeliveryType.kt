/*
 * Holds a delivery option's payment methods, variants, region flag, nearest-delivery date and
 * texts and price text, and writes it to and rebuilds it from an Android Parcel. writeToParcel and
 * the CREATOR companion must walk the fields in the same order: payment methods behind a presence
 * flag, then a counted variant list, the region flag as an int, the date as a Serializable, then
 * three strings. Changing the order or encoding on one side alone makes reading misalign.
 */
package ru.melvilor.dmbonus.domain.legacy.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.melvilor.dmbonus.model.payment.PaymentMethod

data class DeliveryType(
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>?,
    @SerializedName("variants")
    val variants: List<DeliveryTypeVariant>,
    @SerializedName("variants_by_region")
    val isVariantByRegionAvailable: Boolean,
    var nearestDeliveryDate: Date?,
    var nearestDeliveryStr: String?,
    var nearestDeliveryStrNew: String?,
    var priceString: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val pm = paymentMethods
        // A null list is written as a single 0 and read back as null, not empty; a present list
        // writes 1, its size, then each item, so two methods give 1, 2, item, item.
        if (pm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pm.size)
            pm.forEach { out.writeParcelable(it, flags) }
        }
        out.writeInt(variants.size)
        // Variants are written inline with no class name, so createVariants must read them through
        // DeliveryTypeVariant.CREATOR directly.
        variants.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isVariantByRegionAvailable) 1 else 0)
        out.writeSerializable(nearestDeliveryDate)
        out.writeString(nearestDeliveryStr)
        out.writeString(nearestDeliveryStrNew)
        out.writeString(priceString)
    }

    companion object CREATOR: Parcelable.Creator<DeliveryType> {

        override fun createFromParcel(parcel: Parcel): DeliveryType = DeliveryType(
            createPm(parcel),
            createVariants(parcel),
            parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DeliveryType?> = arrayOfNulls(size)

        @Suppress("UNCHECKED_CAST")
        private fun createPm(parcel: Parcel): ArrayList<PaymentMethod>? {
            // Any nonzero flag means a size and that many items follow.
            return when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    val list = ArrayList<PaymentMethod?>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable(DeliveryType::class.java.classLoader))
                    }
                    list as ArrayList<PaymentMethod>
                }
            }
        }

        private fun createVariants(parcel: Parcel): ArrayList<DeliveryTypeVariant> {
            val size = parcel.readInt()
            val list = ArrayList<DeliveryTypeVariant>(size)
            for (i in 0 until size) {
                list.add(DeliveryTypeVariant.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

}
