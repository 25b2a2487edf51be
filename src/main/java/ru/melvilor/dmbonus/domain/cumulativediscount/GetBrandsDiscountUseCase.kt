/*
 * Loads cumulative-discount data for a list of brand ids as a flow of results. createFlow takes a
 * CumulativeDiscountBrandsParams and emits Loading and then Success carrying the repository data.
 * The dispatcher and error reporter only go to the FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.cumulativediscount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2.Loading
import ru.melvilor.dmbonus.utils.domain.Result2.Success

class GetBrandsDiscountUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cumulativeDiscountRepository: CumulativeDiscountRepository
) : FlowUseCase<CumulativeDiscountBrandsParams, CumulativeDiscountData>(
    coroutineDispatcher = coroutineDispatcher,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    override fun createFlow(parameters: CumulativeDiscountBrandsParams) = flow {
        emit(Loading)
        // The brand ids and sort come from the params, and the middle argument is always null
        // here.
        val data = cumulativeDiscountRepository.getBrands(parameters.brandIds, null, parameters.sort)
        emit(Success(data))
    }
}
