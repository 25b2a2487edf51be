/*
 * Takes the same inputs as the personal promo code load but calls the repository's refresh. The
 * user id is resolved per call.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class RefreshPromoCodesAction(
    private val interactor: CatalogPromocodesInteractor,
    private val categoryId: Int?,
    private val query: String?,
    private val isActive: Boolean
) {

    suspend operator fun invoke() = interactor.run {
        personalPromoCodesRepository.refreshPromoCodes(getUserId(), categoryId, query, isActive)
    }
}
