/*
 * Describes a payment's method, tariff, provider, statuses and amount as received from JSON and
 * carried as a Parcelable. writeToParcel and createFromParcel must walk the fields in the same
 * order. Strings are written directly, status as a nested Parcelable and sum through Java
 * serialization. The two optional named values go as a 0/1 presence flag followed by their
 * constant name.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.payment.PaymentTariff

data class PaymentsResponse(
    @SerializedName("method") val method: String?,
    @SerializedName("tariff") val tariff: PaymentTariff?,
    @SerializedName("provider") val provider: String?,
    @SerializedName("status") val status: PaymentStatus,
    @SerializedName("provider_status") val providerStatus: PaymentProviderStatus?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("sum") val sum: BigDecimal?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentsResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentsResponse {
            return PaymentsResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentTariff.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readParcelable<PaymentStatus>(PaymentsResponse::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else PaymentProviderStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )

        }

        override fun newArray(size: Int): Array<PaymentsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        if (tariff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(tariff.name)
        }
        parcel.writeString(provider)
        parcel.writeParcelable(status, flags)
        if (providerStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(providerStatus.name)
        }
        parcel.writeString(currency)
        // writeSerializable keeps the BigDecimal's exact value and scale, and a null sum is read
        // back as null.
        parcel.writeSerializable(sum)
    }
}
