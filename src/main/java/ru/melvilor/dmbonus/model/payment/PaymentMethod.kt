/*
 * Describes one payment method, read from JSON through Gson and passed between Android components
 * as a hand-written Parcelable. writeToParcel emits the fields in a fixed order, with an int flag
 * of 0 or 1 before each nullable value. Creator.createFromParcel reads them back in exactly that
 * order, so adding or moving a field means changing both methods together. Tariffs are nested
 * through PaymentMethodTariff's generated parcel code, and the is-checks turn server error codes
 * into boolean flags.
 */
package ru.melvilor.dmbonus.model.payment

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PaymentMethod(
    @SerializedName("type")
    val type: PaymentType? = null,
    @SerializedName("min_value")
    val minValue: Double? = null,
    @SerializedName("max_value")
    val maxValue: Double? = null,
    @SerializedName("error_codes")
    val errorCodes: List<String>? = null,
    @SerializedName("threshold")
    val threshold: String? = null,
    @SerializedName("tariffs")
    val tariffs: List<PaymentMethodTariff?>? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {

        // The enum is stored by its name and restored with valueOf, which throws for a name it
        // does not know.
        if (type == null) writeInt(0) else writeInt(1).run { writeString(type.name) }

        if (minValue == null) writeInt(0) else writeInt(1).run { writeDouble(minValue) }
        if (maxValue == null) writeInt(0) else writeInt(1).run { writeDouble(maxValue) }

        // The string list and the threshold handle their own nulls, so no flag goes before them.
        writeStringList(errorCodes)
        writeString(threshold)

        // For example, tariffs [t, null] writes 1, then the size 2, then 1 followed by t's fields,
        // then 0.
        if (tariffs == null) writeInt(0) else {
            writeInt(1)
            writeInt(tariffs.size)
            for (tariff in tariffs) {
                if (tariff == null) writeInt(0) else writeInt(1).run { tariff.writeToParcel(out, flags) }
            }
        }
    }

    /**
     * Each check is false when errorCodes is null, and true only when the list holds that exact
     * code.
     */
    fun isDisabled() = errorCodes?.contains("PAYMENT_DISABLED") == true
    fun isExceedMaxThreshold() = errorCodes?.contains("MAX_THRESHOLD_EXCEED") == true
    fun isExceedMinThreshold() = errorCodes?.contains("MIN_THRESHOLD_EXCEED") == true
    fun isExceedPersonalLimit() = errorCodes?.contains("MOKKA_LIMIT_EXCEED") == true
    fun isExceedDolyameMinPrice() = errorCodes?.contains("MIN_DOLYAME_PRODUCT_PRICE_EXCEED") == true
    fun isMokkaLimitRejected() = errorCodes?.contains("MOKKA_LIMIT_REJECTED") == true

    class Creator : Parcelable.Creator<PaymentMethod> {

        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            val type = if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!)
            val minValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val maxValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val errorCodes = parcel.createStringArrayList()
            val threshold = parcel.readString()
            val tariffs = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<PaymentMethodTariff?>(size)
                for (i in 0 until size) {
                    // Reads a tariff only after a nonzero flag, matching the per-item marker
                    // written in writeToParcel.
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<PaymentMethodTariff>().createFromParcel(parcel))
                }
                list
            }
            return PaymentMethod(type, minValue, maxValue, errorCodes, threshold, tariffs)
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }
}
