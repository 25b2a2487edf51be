/*
 * Loads one catalog promo code page by index for an optional query, passing 50 first. It returns
 * the whole repository result, not just its codes.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class LoadPromoCodesPageAction(
    private val interactor: CatalogPromocodesInteractor,
    private val page: Int,
    private val query: String?
) {

    suspend operator fun invoke() = interactor.catalogPromocodesRepository.loadCatalogPromocodes(
        50,
        page,
        query
    )
}
