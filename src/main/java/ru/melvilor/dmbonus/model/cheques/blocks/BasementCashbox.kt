/*
 * Holds a set of nullable receipt fields that Gson fills from JSON by the keys in SerializedName,
 * and lets the object pass between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order. The
 * platform finds the Creator through the CREATOR field in the companion object.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BasementCashbox(

    @SerializedName("cardAmount") val cardAmount: BigDecimal?,
    @SerializedName("cashier") val cashier: String?,
    @SerializedName("orgName") val orgName: String?,
    @SerializedName("mainAddress") val mainAddress: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("fnsSite") val fnsSite: String?,              // Сайт ФНС
    @SerializedName("system") val system: String?,                // СНО
    @SerializedName("payloadTotal") val payloadTotal: String?,      // Общая сумма всех позиций
    @SerializedName("zn") val zn: String?,                        // Заводской номер онлайн-кассы
    @SerializedName("rnm") val rnm: String?,                      // Регистрационный номер ККТ
    @SerializedName("ofdInn") val ofdInn: String?,                    // ИНН ОФД
    @SerializedName("fnNumber") val fnNumber: String?,
    @SerializedName("shiftNumber") val shiftNumber: String?,
    @SerializedName("receiptNumber") val receiptNumber: String?,    // Номер чека за смену (номер чека с начала смены)
    @SerializedName("documentNumber") val documentNumber: String?,      // Номер ФД (фискального документа)
    @SerializedName("receiptDateTime") val receiptDateTime: String?,
    @SerializedName("fiscalDocumentAttribute") val fiscalDocumentAttribute: String?,    // Фискальный признак документа
    @SerializedName("ofdReceiptUrl") val ofdReceiptUrl: String?,
    @SerializedName("ndsMap") val ndsMap: Map<String, BigDecimal>?,

) : Parcelable {
    // Returning 0 means no field is a file descriptor, so the parcel needs no special handling.
    override fun describeContents() = 0

    // The order of writes is the parcel format: Creator.createFromParcel must read the same fields
    // in the same order, or every later field gets the wrong value. cardAmount is written as a
    // Serializable, so a null value and the exact BigDecimal both survive the round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(cardAmount)
        dest.writeString(cashier)
        dest.writeString(orgName)
        dest.writeString(mainAddress)
        dest.writeString(address)
        dest.writeString(fnsSite)
        dest.writeString(system)
        dest.writeString(payloadTotal)
        dest.writeString(zn)
        dest.writeString(rnm)
        dest.writeString(ofdInn)
        dest.writeString(fnNumber)
        dest.writeString(shiftNumber)
        dest.writeString(receiptNumber)
        dest.writeString(documentNumber)
        dest.writeString(receiptDateTime)
        dest.writeString(fiscalDocumentAttribute)
        dest.writeString(ofdReceiptUrl)

        // A leading int flag keeps a null map apart from an empty one. A null map writes only 0.
        // An empty map writes 1 and then a size of 0, so it reads back as an empty map, not as
        // null.
        if (ndsMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many key/value pairs follow. For
            // example, {"20": 1.50} writes 1, 1, "20", 1.50.
            dest.writeInt(ndsMap.size)
            for ((key, value) in ndsMap) {
                dest.writeString(key)
                // Values are written as Serializable, which matches the readSerializable call in
                // Creator.
                dest.writeSerializable(value)
            }
        }
    }

    // Mirrors writeToParcel field by field. Any field added to, removed from or reordered in one
    // must be changed the same way here.
    class Creator : Parcelable.Creator<BasementCashbox> {
        override fun createFromParcel(parcel: Parcel) = BasementCashbox(
            cardAmount = parcel.readSerializable() as BigDecimal?,
            cashier = parcel.readString(),
            orgName = parcel.readString(),
            mainAddress = parcel.readString(),
            address = parcel.readString(),
            fnsSite = parcel.readString(),
            system = parcel.readString(),
            payloadTotal = parcel.readString(),
            zn = parcel.readString(),
            rnm = parcel.readString(),
            ofdInn = parcel.readString(),
            fnNumber = parcel.readString(),
            shiftNumber = parcel.readString(),
            receiptNumber = parcel.readString(),
            documentNumber = parcel.readString(),
            receiptDateTime = parcel.readString(),
            fiscalDocumentAttribute = parcel.readString(),
            ofdReceiptUrl = parcel.readString(),
            ndsMap = if (parcel.readInt() == 0) null else {
                // Entries are stored as read, without checking keys or value types
                (0 until parcel.readInt()).associate { parcel.readString() to parcel.readSerializable() } as Map<String, BigDecimal>
            }
        )

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<out BasementCashbox?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasementCashbox> = Creator()
    }
}
