package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.cheques.blocks.product.ChequeProduct

/**
 * Блок информации с кассового чека
 *
 * @property orgName наименование организации
 * @property mainAddress адрес места печати чека
 * @property cashboxNumber номер кассы
 * @property salesReceiptNumber номер чека
 * @property products список продуктов по чеку
 * @property totalAmount сумма чека
 * @property redeemed списано бонусов
 * @property totalDiscount итоговая скидка по чеку
 * @property paymentMethod информация по оплате
 * @property cardAmount оплачено банковской картой
 * @property giftCardAmount оплачено Подарочной картой
 * @property cashAmount оплачено наличными
 */
data class ChequeInfoBlockCashbox(
    @SerializedName("orgName")
    val orgName: String?,

    @SerializedName("mainAddress")
    val mainAddress: String?,

    @SerializedName("cashboxNumber")
    val cashboxNumber: String?,

    @SerializedName("salesReceiptNumber")
    val salesReceiptNumber: String?,

    @SerializedName("products") val products: List<ChequeProduct>?,

    @SerializedName("totalAmount") val totalAmount: BigDecimal?,
    @SerializedName("redeemed") val redeemed: BigDecimal?,
    @SerializedName("totalDiscount") val totalDiscount: BigDecimal?,
    @SerializedName("paymentMethod") val paymentMethod: String?,
    @SerializedName("cardAmount") val cardAmount: BigDecimal?,
    @SerializedName("giftCardAmount") val giftCardAmount: BigDecimal?,
    @SerializedName("cashAmount") val cashAmount: BigDecimal?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChequeInfoBlockCashbox> {
            override fun createFromParcel(source: Parcel): ChequeInfoBlockCashbox = ChequeInfoBlockCashbox(
                orgName = source.readString(),
                mainAddress = source.readString(),
                cashboxNumber = source.readString(),
                salesReceiptNumber = source.readString(),
                // A 0 marker means a null list, otherwise the size and the items follow
                products = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<ChequeProduct>(size).apply {
                        repeat(size) { add(ChequeProduct.CREATOR.createFromParcel(source)) }
                    }
                },
                totalAmount = source.readSerializable() as BigDecimal?,
                redeemed = source.readSerializable() as BigDecimal?,
                totalDiscount = source.readSerializable() as BigDecimal?,
                paymentMethod = source.readString(),
                cardAmount = source.readSerializable() as BigDecimal?,
                giftCardAmount = source.readSerializable() as BigDecimal?,
                cashAmount = source.readSerializable() as BigDecimal?
            )
            override fun newArray(size: Int): Array<ChequeInfoBlockCashbox?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Fields are written in exactly the order createFromParcel reads them, since a Parcel carries
     * no field names, so any reordering or added field must change both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orgName)
        writeString(mainAddress)
        writeString(cashboxNumber)
        writeString(salesReceiptNumber)
        // Marker 0 means null and 1 means present, so an empty list (1, then size 0) comes back
        // empty rather than null.
        if (products == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(products.size)
            for (product in products) {
                // Items are written inline with no per-item marker, so every element must be
                // non-null and ChequeProduct.CREATOR must read back exactly what this writes.
                product.writeToParcel(this, flags)
            }
        }
        // writeSerializable also accepts null, and readSerializable then returns null, which the
        // BigDecimal? casts allow.
        writeSerializable(totalAmount)
        writeSerializable(redeemed)
        writeSerializable(totalDiscount)
        writeString(paymentMethod)
        writeSerializable(cardAmount)
        writeSerializable(giftCardAmount)
        writeSerializable(cashAmount)
        // Keeps the with block, and so writeToParcel, returning Unit.
        Unit
    }
}
