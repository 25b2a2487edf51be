/*
 * Immutable value describing the payment choices for one basket group, identified by an
 * InternalId. It holds the variants on offer, the ones shared across the group for online payment,
 * the one the server preselected, flags for online and offline availability and offline
 * visibility, the price, and an optional short list of online payments. equals, hashCode and
 * toString are written out by hand over all ten properties in the same order, so two models built
 * from the same data compare equal and hash alike.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

public class BasketPaymentModel(
    public val internalId: InternalId,
    public val separatePaymentBlock: Boolean,
    public val availablePaymentVariants: List<PaymentVariant>,
    public val groupPaymentsCommonOnline: List<PaymentVariant>,
    public val serverSelectedPaymentVariant: PaymentVariant?,
    public val offlineAvailable: Boolean,
    public val isOfflineVisible: Boolean,
    public val onlineAvailable: Boolean,
    public val price: Price,
    public val shortOnlinePayments: List<PaymentVariant>?,
) {
    /**
     * Lists are compared element by element in order, so the same variants in another order make
     * two models differ; a null shortOnlinePayments is not equal to an empty list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketPaymentModel) return false

        if (internalId != other.internalId) return false
        if (separatePaymentBlock != other.separatePaymentBlock) return false
        if (availablePaymentVariants != other.availablePaymentVariants) return false
        if (groupPaymentsCommonOnline != other.groupPaymentsCommonOnline) return false
        if (serverSelectedPaymentVariant != other.serverSelectedPaymentVariant) return false
        if (offlineAvailable != other.offlineAvailable) return false
        if (isOfflineVisible != other.isOfflineVisible) return false
        if (onlineAvailable != other.onlineAvailable) return false
        if (price != other.price) return false
        if (shortOnlinePayments != other.shortOnlinePayments) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, with null
     * adding 0; because it walks exactly the properties that equals checks, equal models always
     * yield equal hashes.
     */
    override fun hashCode(): Int {
        var result = internalId.hashCode()
        result = 31 * result + separatePaymentBlock.hashCode()
        result = 31 * result + availablePaymentVariants.hashCode()
        result = 31 * result + groupPaymentsCommonOnline.hashCode()
        result = 31 * result + (serverSelectedPaymentVariant?.hashCode() ?: 0)
        result = 31 * result + offlineAvailable.hashCode()
        result = 31 * result + isOfflineVisible.hashCode()
        result = 31 * result + onlineAvailable.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (shortOnlinePayments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the text in one StringBuilder, appending each property in declaration order;
        // lists and nested values print through their own toString.
        return buildString {
            append("BasketPaymentModel(internalId=")
            append(internalId)
            append(", separatePaymentBlock=")
            append(separatePaymentBlock)
            append(", availablePaymentVariants=")
            append(availablePaymentVariants)
            append(", groupPaymentsCommonOnline=")
            append(groupPaymentsCommonOnline)
            append(", serverSelectedPaymentVariant=")
            append(serverSelectedPaymentVariant)
            append(", offlineAvailable=")
            append(offlineAvailable)
            append(", isOfflineVisible=")
            append(isOfflineVisible)
            append(", onlineAvailable=")
            append(onlineAvailable)
            append(", price=")
            append(price)
            append(", shortOnlinePayments=")
            append(shortOnlinePayments)
            append(")")
        }
    }
}
