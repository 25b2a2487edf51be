/*
 * Fetches personal promo codes filtered by optional category and query plus the active flag. The
 * user id is resolved through the interactor on every call.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class LoadPromoCodesAction(
    private val interactor: CatalogPromocodesInteractor,
    private val categoryId: Int?,
    private val query: String?,
    private val isActive: Boolean
) {

    suspend operator fun invoke() = interactor.run {
        personalPromoCodesRepository.fetchPromoCodes(getUserId(), categoryId, query, isActive)
    }
}
