/*
 * Holds the delivery conditions for one basket group as a Gson-mapped data class, pairing each
 * available option with a selected one, for payment method and for payment tariff. Every property
 * is nullable and defaults to null, so a caller can set only the fields it knows and leave the
 * rest null. Each serialized name matches its property name, so JSON keys stay stable even if
 * properties are renamed.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.model.payment.PaymentType

/**
 * Тело запроса с условиями доставки
 * [type] - тип склада [WarehouseType]
 * [method] - метод доставки [DeliveryMethod]
 * [warehouse] - склад
 * [paymentMethod] - тип доступной оплаты [PaymentType]
 * [selectedPaymentMethod] - тип выбранной оплаты [PaymentType]
 * [paymentTariff] - тип доступного тарифа доставки [PaymentTariff]
 * [selectedPaymentTariff] - тип выбранного тарифа доставки [PaymentTariff]
 * [interval] - время доставки
 * [key] - id
 */
data class GroupDeliveryBody(
    @SerializedName("type")
    val type: WarehouseType? = null,
    @SerializedName("method")
    val method: DeliveryMethod? = null,
    @SerializedName("warehouse")
    val warehouse: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("paymentMethod")
    val paymentMethod: PaymentType? = null,
    @SerializedName("selectedPaymentMethod")
    val selectedPaymentMethod: PaymentType? = null,
    @SerializedName("paymentTariff")
    val paymentTariff: PaymentTariff? = null,
    @SerializedName("selectedPaymentTariff")
    val selectedPaymentTariff: PaymentTariff? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("interval")
    val interval: String? = null,
    @SerializedName("instoreIntervals")
    val instoreIntervals: List<InstoreInterval>? = null,
    @SerializedName("supplierWarehouseId")
    val supplierWarehouseId: Long? = null,
    @SerializedName("key")
    val key: String? = null
) {

    /**
     * Replaces the generated data-class toString with an explicit one that lists all thirteen
     * properties in declaration order, with null values printed as "null"; for example,
     * GroupDeliveryBody(key = "a") prints every other field as null and ends with "key=a)".
     */
    override fun toString(): String {
        // Each segment but the last ends with ", ", so a new property must be added as its own
        // segment before key to keep the separators right.
        return "GroupDeliveryBody(" +
                "type=$type, " +
                "method=$method, " +
                "warehouse=$warehouse, " +
                "enabled=$enabled, " +
                "paymentMethod=$paymentMethod, " +
                "selectedPaymentMethod=$selectedPaymentMethod, " +
                "paymentTariff=$paymentTariff, " +
                "selectedPaymentTariff=$selectedPaymentTariff, " +
                "date=$date, " +
                "interval=$interval, " +
                "instoreIntervals=$instoreIntervals, " +
                "supplierWarehouseId=$supplierWarehouseId, " +
                "key=$key" +
                ")"
    }
}
