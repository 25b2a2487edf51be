/*
 * Removes the offline promo code activation preference with a synchronous commit before fetching
 * personal promo codes, and returns that fetch.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

class ClearOfflinePromoCodesAction(private val interactor: CatalogPromocodesInteractor) {
    suspend operator fun invoke() = interactor.run {
        dmPreferences.preferences
            .edit()
            .remove("is_offline_activate_promocodes")
            .commit()
        personalPromoCodesRepository.getPromoCodes()
    }
}
