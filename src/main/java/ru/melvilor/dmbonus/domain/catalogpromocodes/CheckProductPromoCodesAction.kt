/*
 * Each instance fixes one product id and an availability flag. Invoking it forwards both to the
 * catalog promo code repository and returns that result.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class CheckProductPromoCodesAction(
    private val interactor: CatalogPromocodesInteractor,
    private val productId: ProductUniqueId,
    private val isAvailableOnly: Boolean,
) {

    suspend operator fun invoke() = interactor.catalogPromocodesRepository.loadProductCardPromocodes(productId, isAvailableOnly)
}
