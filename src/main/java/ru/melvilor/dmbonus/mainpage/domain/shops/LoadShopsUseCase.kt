/*
 * Loads one page of shops from ShopsRepository as a flow of Result2 values, handing Dispatchers.IO
 * and the ErrorReporter to FlowUseCase. createFlow may emit Loading first, then emits one Success
 * wrapping the page fetched for the given limit and offset.
 */
package ru.melvilor.dmbonus.mainpage.domain.shops

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class LoadShopsUseCase(
    private val storesRepository: ShopsRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<LoadShopsUseCase.Parameters, SaleFavoriteStore>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    override fun createFlow(parameters: Parameters): Flow<Result2<SaleFavoriteStore>> = flow {

        // With isNeedLoadingState false the flow yields exactly one value, the Success.
        if (parameters.isNeedLoadingState) emit(Result2.Loading)

        emit(
            Result2.Success(storesRepository.getShopsPage(parameters.limit, parameters.offset))
        )
    }

    /**
     * Defaults ask for the first 20 shops from offset 0; isNeedLoadingState has no default and
     * must be passed.
     */
    data class Parameters(
        val limit: Int  = 20,
        val offset: Int = 0,
        val isNeedLoadingState: Boolean
    )
}
