/*
 * Loads one page of offers by number as a flow on the dispatcher the caller supplies, with errors
 * reported through FlowUseCase. It emits Loading, then Success, whose value can be null.
 */
package ru.melvilor.dmbonus.mainpage.domain.offers

import ru.melvilor.dmbonus.model.offers.OffersData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * UseCase для выгрузки списка офферов с пейджингом
 */
class OffersPageUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val offersRepository: OffersRepository,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<Int, OffersData?>(
    coroutineDispatcher,
    generalExceptionHandlerDelegate,
) {
    override fun createFlow(parameters: Int): Flow<Result2<OffersData?>> = flow {
        emit(Result2.Loading)
        // The page number goes to loadOffersPage unchanged, and a null page from the repository
        // stays null.
        emit(Result2.Success(offersRepository.loadOffersPage(parameters)))
    }
}
