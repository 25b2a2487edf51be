/*
 * Holds the nullable string fields of a prepaid receipt block, which Gson fills from the JSON keys
 * named in each SerializedName, and passes them between Android components as a Parcelable.
 * writeToParcel writes the ten strings in declaration order, and CREATOR reads them back in the
 * same order to rebuild an equal instance.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BasementPrepaid(
    @SerializedName("fnsSite")
    val fnsSite: String?,
    @SerializedName("userEmail")
    val userEmail: String?,
    @SerializedName("deviceCode")
    val deviceCode: String?,
    @SerializedName("system")
    val system: String?,
    @SerializedName("ecrRegistrationNumber")
    val ecrRegistrationNumber: String?,
    @SerializedName("fnNumber")
    val fnNumber: String?,
    @SerializedName("fiscalDocumentNumber")
    val fiscalDocumentNumber: String?,
    @SerializedName("fiscalDocumentAttribute")
    val fiscalDocumentAttribute: String?,
    @SerializedName("orderCode")
    val orderCode: String?,
    @SerializedName("ofdReceiptUrl")
    val ofdReceiptUrl: String?
) : Parcelable {

    /**
     * Parcel stores values by position only, so this write order must match the read order in
     * createFromParcel exactly. Every field is a String, so a mismatch still compiles and runs but
     * silently swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fnsSite)
        parcel.writeString(userEmail)
        parcel.writeString(deviceCode)
        parcel.writeString(system)
        parcel.writeString(ecrRegistrationNumber)
        parcel.writeString(fnNumber)
        parcel.writeString(fiscalDocumentNumber)
        parcel.writeString(fiscalDocumentAttribute)
        parcel.writeString(orderCode)
        parcel.writeString(ofdReceiptUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasementPrepaid> {
        /**
         * readString returns null wherever null was written, so absent fields come back as null.
         */
        override fun createFromParcel(parcel: Parcel): BasementPrepaid = BasementPrepaid(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<BasementPrepaid?> = arrayOfNulls(size)
    }
}
