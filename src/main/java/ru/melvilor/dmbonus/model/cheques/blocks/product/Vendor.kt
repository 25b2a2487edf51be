/*
 * Holds a product vendor's code, phone, name and inn, mapped from JSON by Gson. It is Parcelable,
 * so ChequeProduct can write it inline. All four fields are nullable strings, written and read
 * back in the same order without flags, because writeString and readString already carry null.
 */
package ru.melvilor.dmbonus.model.cheques.blocks.product

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Vendor (

        @SerializedName("code")
        val code: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("inn")
        val inn: String?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeString(this.phone)
        dest.writeString(this.name)
        dest.writeString(this.inn)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vendor> = object : Parcelable.Creator<Vendor> {
            // The argument order must match writeToParcel: code, phone, name, inn.
            override fun createFromParcel(source: Parcel) = Vendor(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<Vendor?> = arrayOfNulls(size)
        }
    }
}
