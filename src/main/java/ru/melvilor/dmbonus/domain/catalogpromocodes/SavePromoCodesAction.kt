/*
 * Passes the held list of codes to the personal promo code repository's removal call and returns
 * nothing.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class SavePromoCodesAction(
    private val interactor: CatalogPromocodesInteractor,
    private val codes: List<String>
) {

    suspend operator fun invoke() {
        interactor.personalPromoCodesRepository.removePromoCodes(codes)
    }
}
