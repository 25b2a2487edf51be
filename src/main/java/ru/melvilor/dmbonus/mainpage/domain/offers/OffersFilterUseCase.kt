/*
 * Loads offer categories that match an OffersFilter as a flow on Dispatchers.Default, with errors
 * going to the ErrorReporter through FlowUseCase. Every collection emits Loading, then Success
 * with the repository's list.
 */
package ru.melvilor.dmbonus.mainpage.domain.offers

import ru.melvilor.dmbonus.model.offers.OffersCategoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.model.offers.OffersFilter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * UseCase для выгрузки списка офферов с фильтрами
 */
class OffersFilterUseCase(
    private val offersRepository: OffersRepository,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<OffersFilter, List<OffersCategoryData>>(
    Dispatchers.Default,
    generalExceptionHandlerDelegate
) {
    override fun createFlow(parameters: OffersFilter): Flow<Result2<List<OffersCategoryData>>> = flow {
        emit(Result2.Loading)
        // The filter is passed unchanged, and the repository result is wrapped without any further
        // processing.
        emit(Result2.Success(offersRepository.loadFilteredOffers(parameters)))
    }
}
