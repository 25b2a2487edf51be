/*
 * Asks the catalog promo code repository for promotion content and returns it unchanged.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class LoadPromoCodesCountAction(
    private val interactor: CatalogPromocodesInteractor
) {

    suspend operator fun invoke() = interactor.catalogPromocodesRepository.loadPromotionContent()
}
