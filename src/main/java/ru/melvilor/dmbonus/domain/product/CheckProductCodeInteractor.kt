package ru.melvilor.dmbonus.domain.product

import javax.inject.Inject
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/**
 * Reports a product that reaches a step (loaded, bought, counted, deleted) without its code,
 * through [ProductReporter].
 */
class CheckProductCodeInteractor @Inject constructor() {

    fun reportProduct(goods: Goods, state: ProductState) = ProductReporter.reportProduct(goods, state)

    fun reportMissingCode(productCode: String?, productTitle: String?, productUniqueId: ProductUniqueId, stage: ProductState) =
        ProductReporter.reportMissingCode(productCode, productTitle, productUniqueId, stage)
}
