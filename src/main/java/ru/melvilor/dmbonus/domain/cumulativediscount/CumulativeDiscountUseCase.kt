/*
 * Turns a brand-ids-and-sort request into a flow. The flow first emits Loading, then one Success
 * holding the repository's cumulative-discount data, with its brand list narrowed to brands where
 * the user has a level above zero.
 */
package ru.melvilor.dmbonus.domain.cumulativediscount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class CumulativeDiscountUseCase(
    dispatcher: CoroutineDispatcher,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cumulativeDiscountRepository: CumulativeDiscountRepository
): FlowUseCase<CumulativeDiscountBrandsParams, CumulativeDiscountData>(dispatcher, generalExceptionHandlerDelegate) {

    override fun createFlow(parameters: CumulativeDiscountBrandsParams) = flow {
        emit(Result2.Loading)
        // The middle argument is always null. A brand with no level entry becomes 0 through the
        // elvis, which binds tighter than the comparison, so that brand is dropped; for example,
        // levels null, 0 and 2 keep only the third brand.
        val data = cumulativeDiscountRepository.getBrands(parameters.brandIds, null, parameters.sort)
        // Keep only brands where the user has reached a level above zero
        emit(Result2.Success(
            data.copy(brands = data.brands.filter { data.getUserLevelForBrand(it)?.currentLevel ?: 0 > 0 })
        ))
    }

}
