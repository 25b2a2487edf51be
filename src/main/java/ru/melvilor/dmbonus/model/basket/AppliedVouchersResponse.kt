/*
 * Holds the result of one applied voucher, filled by Gson from the JSON keys in the annotations,
 * and moves it between Android components as a Parcelable. writeToParcel emits the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order. Nullable booleans,
 * doubles and the map are each preceded by an int flag, 0 for null and 1 for present. Strings go
 * through writeString and readString directly. Adding or reordering a field means changing both
 * methods together.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppliedVouchersResponse(
    @SerializedName("absolute")
    val absolute: Boolean?,
    @SerializedName("is_activated")
    val isActivated: Boolean?,
    @SerializedName("application_error_code")
    val applicationErrorCode: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("error_additional_info")
    val errorAdditionalInfo: Map<String, String>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("voucher_message")
    val voucherMessage: String?,
    @SerializedName("total_discount")
    val totalDiscount: Double?,
    @SerializedName("value")
    val value: Double?,
    @SerializedName("promo_code")
    val promoCode: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels carry no field names, so these writes must follow exactly the order that
     * createFromParcel reads; one mismatch shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (absolute == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag, the boolean is written as 1 or 0, so false becomes the pair
            // 1, 0 and null becomes a single 0.
            out.writeInt(if (absolute) 1 else 0)
        }
        if (isActivated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isActivated) 1 else 0)
        }
        out.writeString(applicationErrorCode)
        out.writeString(code)
        if (errorAdditionalInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The map is written as its entry count followed by alternating key and value strings,
            // so a two-entry map writes 1, 2 and then four strings.
            out.writeInt(errorAdditionalInfo.size)
            errorAdditionalInfo.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        out.writeString(name)
        out.writeString(voucherMessage)
        if (totalDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalDiscount)
        }
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
        out.writeString(promoCode)
    }

    /**
     * Undoes writeToParcel step by step, using the same flags and order.
     */
    class Creator : Parcelable.Creator<AppliedVouchersResponse> {

        override fun createFromParcel(parcel: Parcel): AppliedVouchersResponse {
            val absolute = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero int reads back as true.
                parcel.readInt() != 0
            }
            val isActivated = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val applicationErrorCode = parcel.readString()
            val code = parcel.readString()
            val errorAdditionalInfo = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the entries in parceled order, and size only sets the
                // initial capacity.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    // The key is read before its value, matching the write order.
                    map.put(parcel.readString(), parcel.readString())
                }
                // Keys and values are stored as read, without null checks
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val name = parcel.readString()
            val voucherMessage = parcel.readString()
            val totalDiscount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val value = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val promoCode = parcel.readString()

            return AppliedVouchersResponse(
                absolute = absolute,
                isActivated = isActivated,
                applicationErrorCode = applicationErrorCode,
                code = code,
                errorAdditionalInfo = errorAdditionalInfo,
                name = name,
                voucherMessage = voucherMessage,
                totalDiscount = totalDiscount,
                value = value,
                promoCode = promoCode
            )
        }

        /**
         * Allocates the empty array the Parcelable contract asks for when instances are read as
         * arrays.
         */
        override fun newArray(size: Int): Array<AppliedVouchersResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AppliedVouchersResponse> = Creator()
    }
}
