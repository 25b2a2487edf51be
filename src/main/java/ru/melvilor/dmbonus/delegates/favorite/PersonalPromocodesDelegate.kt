package ru.melvilor.dmbonus.delegates.favorite

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * The user's personal promocodes of the current region, which goods lists and the basket mark
 * goods with.
 */
class PersonalPromocodesDelegate(
    val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {

    /** Null until the first load; each successful load replaces the whole list. */
    val promocodes = MutableStateFlow<List<CatalogPromocode>?>(null)

    /** Loads the promocodes, unless they are loaded already and [force] is not set. */
    suspend fun loadPromocodes(force: Boolean) {
        if (!force && promocodes.value != null) return
        try {
            promocodes.value = catalogPromocodesInteractor.loadPromocodes().promoCodes
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // The previous list is kept.
            generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
    }
}
