/*
 * Builds an OrderAmountInfo from amount and currency, or returns null when the amount is null.
 */
package spay.payment

class AmountResultMapper {
    suspend operator fun invoke(amount: Long?, currency: String?): OrderAmountInfo? {
        return if (amount != null) OrderAmountInfo(amount, currency) else null
    }
}
