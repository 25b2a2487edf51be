/*
 * Holds the dependencies and the promo-code state flow that LoadFavoritePromoCodesLambda reads and
 * fills.
 */
package ru.melvilor.dmbonus.delegates.favorite

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor

class FavoritePromoCodesDelegate(
    val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {
    /**
     * Starts empty; LoadFavoritePromoCodesLambda replaces it after a successful load.
     */
    val promoCodes = MutableStateFlow(listOf<Any>())
}
