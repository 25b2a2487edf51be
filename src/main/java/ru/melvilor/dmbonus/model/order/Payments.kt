/*
 * Describes one payment: method, tariff, provider, statuses, currency and sum. Gson maps these
 * from JSON keys through SerializedName. The class is also Parcelable, and writeToParcel and
 * createFromParcel must keep the same field order. The nullable enums travel as a flag plus a
 * constant name, status as a nested Parcelable, and sum as a Serializable.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.payment.PaymentTariff

data class Payments(
    @SerializedName("method")
    val method: String?,
    @SerializedName("tariff")
    val tariff: PaymentTariff?,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("status")
    val status: PaymentStatus,
    @SerializedName("provider_status")
    val providerStatus: PaymentProviderStatus?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("sum")
    val sum: BigDecimal?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        // Enums are written as a presence flag followed by the constant name
        if (tariff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // createFromParcel restores this name with valueOf, which throws if the name matches
            // no PaymentTariff constant.
            parcel.writeString(tariff.name)
        }
        parcel.writeString(provider)
        // status is non-null, so it is written without a flag and read back with a non-null
        // assertion.
        parcel.writeParcelable(status, flags)
        if (providerStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(providerStatus.name)
        }
        parcel.writeString(currency)
        // BigDecimal is Serializable, and a null sum is written and read back as null.
        parcel.writeSerializable(sum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Payments> {
        override fun createFromParcel(parcel: Parcel): Payments {
            // Reads follow write order, and the Payments class loader lets the nested
            // PaymentStatus Parcelable be found.
            return Payments(
                method = parcel.readString(),
                tariff = if (parcel.readInt() == 0) null else PaymentTariff.valueOf(parcel.readString()!!),
                provider = parcel.readString(),
                status = parcel.readParcelable<PaymentStatus>(Payments::class.java.classLoader)!!,
                providerStatus = if (parcel.readInt() == 0) null else PaymentProviderStatus.valueOf(parcel.readString()!!),
                currency = parcel.readString(),
                sum = parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Payments?> {
            return arrayOfNulls(size)
        }
    }
}
