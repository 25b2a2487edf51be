/*
 * Supplies payment content only when at least one of three payment feature flags is on, and
 * returns null otherwise. The first successful fetch is cached for the life of this instance. A
 * failed fetch throws to the caller and leaves the cache empty, so the next call tries again.
 */
package ru.melvilor.dmbonus.domain.payment

import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class PaymentContentProvider(
    private val repo: PaymentRepository,
    val feature: FeatureFlagManager
) {
    private var cachedContent: PaymentContent? = null

    /**
     * Each flag is read at most once per instance. Later flag changes are not seen by this object.
     */
    private val firstFlagLazy: Lazy<Boolean> = lazy { feature.isEnabled(FeatureFlag.Mokka) }
    private val secondFlagLazy: Lazy<Boolean> = lazy { feature.isEnabled(FeatureFlag.VantaPayment) }
    private val thirdFlagLazy: Lazy<Boolean> = lazy { feature.isEnabled(FeatureFlag.TinkoffDolyame) }

    suspend fun getPaymentContent(): PaymentContent? {
        // The || checks stop at the first true, so flags after an enabled one may never be read.
        val anyFlagEnable = firstFlagLazy.value || secondFlagLazy.value || thirdFlagLazy.value
        val content = if (anyFlagEnable) {
            cachedContent ?: loadPaymentContent()
        } else null
        return content
    }

    private suspend fun loadPaymentContent(): PaymentContent {
        val content = repo.fetchPaymentContent()
        cachedContent = content
        return content
    }
}
