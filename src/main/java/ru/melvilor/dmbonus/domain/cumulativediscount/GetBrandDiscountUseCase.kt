/*
 * Loads cumulative-discount data for an optional single brand as a flow of results. The caller
 * builds a GetBrandDiscountParams, and createFlow turns it into a flow that emits Loading and then
 * Success with the repository data. The dispatcher and error reporter are only handed to the
 * FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.cumulativediscount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2.Loading
import ru.melvilor.dmbonus.utils.domain.Result2.Success

class GetBrandDiscountUseCase(
    dispatcher: CoroutineDispatcher,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cumulativeDiscountRepository: CumulativeDiscountRepository
) : FlowUseCase<GetBrandDiscountUseCase.GetBrandDiscountParams, CumulativeDiscountData>(
    coroutineDispatcher = dispatcher,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    /**
     * Both fields have defaults, so an empty constructor call asks with the DEFAULT sort and a
     * null brandId.
     */
    class GetBrandDiscountParams(
        val sort: CumulativeDiscountSort = CumulativeDiscountSort.DEFAULT,
        val brandId: String? = null
    )

    override fun createFlow(parameters: GetBrandDiscountParams) = flow {
        /**
         * Loading is emitted before the repository call, so collectors see it while the data is
         * fetched.
         */
        emit(Loading)
        /**
         * A null brandId is passed through to getBrands unchanged.
         */
        val data = cumulativeDiscountRepository.getBrands(site = parameters.brandId, sort = parameters.sort)
        emit(Success(data))
    }
}
