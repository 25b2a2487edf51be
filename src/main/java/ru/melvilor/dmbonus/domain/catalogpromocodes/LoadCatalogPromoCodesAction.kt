/*
 * Loads catalog promo codes for page 0 with 50 as the first argument and an optional query,
 * keeping only the promo code list.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class LoadCatalogPromoCodesAction(
    private val interactor: CatalogPromocodesInteractor,
    private val query: String?
) {

    suspend fun invoke() = interactor.catalogPromocodesRepository.loadCatalogPromocodes(
        50,
        0,
        query
    ).promoCodes
}
