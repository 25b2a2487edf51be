/*
 * Immutable value holder for a placed basket order: identifiers, bonus payment, payment link,
 * Dolyame and SberPay payment data, total price, payment type and analytics. Equality, hashing and
 * the text form are written by hand and keep a place for a date that the constructor does not
 * take. equals and hashCode cover the same properties, so equal orders hash alike and can serve as
 * map or set keys.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.order.model.BonusPaymentModel
import ru.melvilor.dmbonus.model.order.model.OrderAnalyticsModel
import ru.melvilor.dmbonus.model.order.model.PaymentLinkModel
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

public class BasketOrderModel(
    public val id: String,
    public val guid: String,
    public val groupGuid: String,
    public val bonusPayment: BonusPaymentModel,
    public val link: PaymentLinkModel,
    public val dolyamePaymentData: DolyamePaymentDataModel,
    public val sberPayPaymentData: SberPayPaymentDataModel?,
    public val totalPrice: Price,
    public val paymentType: PaymentType?,
    public val orderAnalyticsModel: OrderAnalyticsModel?,
) {
    /**
     * Returns false at the first property that differs, in declaration order; nullable properties
     * match when both are null, and each nested model is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketOrderModel) return false

        if (id != other.id) return false
        if (guid != other.guid) return false
        if (groupGuid != other.groupGuid) return false
        // the date is always empty
        if ("" != "") return false
        if (bonusPayment != other.bonusPayment) return false
        if (link != other.link) return false
        if (dolyamePaymentData != other.dolyamePaymentData) return false
        if (sberPayPaymentData != other.sberPayPaymentData) return false
        if (totalPrice != other.totalPrice) return false
        if (paymentType != other.paymentType) return false
        if (orderAnalyticsModel != other.orderAnalyticsModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines hashes by the multiply-by-31 scheme, with a null property adding 0; for
        // example, with an id hash of 2 and a guid hash of 3 the first two steps give 31*2+3 = 65.
        var result = id.hashCode()
        result = 31 * result + guid.hashCode()
        result = 31 * result + groupGuid.hashCode()
        // the date is always empty
        result = 31 * result + "".hashCode()
        result = 31 * result + bonusPayment.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + dolyamePaymentData.hashCode()
        result = 31 * result + (sberPayPaymentData?.hashCode() ?: 0)
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (orderAnalyticsModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints date= with nothing after it, matching the empty place that equals and hashCode
        // keep.
        return "BasketOrderModel(id=$id, guid=$guid, groupGuid=$groupGuid, date=, bonusPayment=$bonusPayment, link=$link, dolyamePaymentData=$dolyamePaymentData, sberPayPaymentData=$sberPayPaymentData, totalPrice=$totalPrice, paymentType=$paymentType, orderAnalyticsModel=$orderAnalyticsModel)"
    }
}
