/*
 * Loads one page of site promocodes and, when requested, the personal promocodes at the same time,
 * then emits them together as one LoadResult on the IO dispatcher. Both requests run as children
 * of coroutineScope, so success is emitted only after both finish, and a failure in either cancels
 * the other.
 */
package ru.melvilor.dmbonus.mainpage.domain.catalogpromocodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class CatalogPromocodesUseCase(
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<CatalogPromocodesUseCase.LoadParameters, CatalogPromocodesUseCase.LoadResult>(
    Dispatchers.IO,
    generalExceptionHandlerDelegate
) {

    data class LoadParameters(
        val page: Int,
        val loadPersonalPromocodes: Boolean,
        val isNeedLoadingState: Boolean,
    )

    data class LoadResult(
        val personalPromocodes: List<CatalogPromocode>,
        val promocodes: List<CatalogPromocode>,
        val endReached: Boolean,
    )

    override fun createFlow(parameters: LoadParameters): Flow<Result2<LoadResult>> = flow {
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        val result = coroutineScope {
            val personal = async {
                if (parameters.loadPersonalPromocodes) catalogPromocodesInteractor.loadPromocodes(null).promoCodes
                else listOf()
            }
            val promocodesDeferred = async {
                // The argument is page times 50, so page 2 passes 100.
                catalogPromocodesInteractor.loadPromocodesForSite((parameters.page * 50))
            }
            // endReached is true when the reported total is below 50, with a missing response or
            // meta counted as 0; for example, a total of 30 gives true.
            LoadResult(
                endReached = promocodesDeferred.await()?.meta?.total.orZeroInt() < 50,
                personalPromocodes = personal.await(),
                promocodes = promocodesDeferred.await()?.promoCodes.orEmpty()
            )
        }
        emit(Result2.Success(result))
    }
}
