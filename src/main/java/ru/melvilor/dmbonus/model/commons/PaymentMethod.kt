/*
 * Describes a payment option as an optional PaymentType and a threshold string, either of which
 * Gson may leave null. In a parcel an int flag comes first so a missing type can be told apart,
 * then the type name if present, then the threshold.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PaymentMethod(
    @SerializedName("type") val type: PaymentType? = null,
    @SerializedName("threshold") val threshold: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                return PaymentMethod(
                    // a leading 0 marks a missing type
                    if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum constant's name is stored, not its value field, so renaming a PaymentType
            // constant makes parcels written before the rename fail in valueOf.
            parcel.writeString(type.name)
        }
        parcel.writeString(threshold)
    }
}
