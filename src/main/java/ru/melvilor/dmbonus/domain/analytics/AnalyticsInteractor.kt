package ru.melvilor.dmbonus.domain.analytics

import javax.inject.Inject
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Values that product analytics events carry, read from the goods.
 */
class AnalyticsInteractor @Inject constructor() {

    /** The producer of the goods: the marketplace vendor that sells it, else its first brand. */
    fun getProducer(goods: Goods): String? =
        goods.vendor?.title?.ifEmpty { null } ?: goods.brands?.firstOrNull()?.title

    /** The extra parameters of the goods' product event: its producer, when known. */
    fun getAnalyticsParams(goods: Goods): Map<String, String> =
        getProducer(goods)?.let { mapOf("producer" to it) }.orEmpty()
}
