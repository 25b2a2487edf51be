/*
 * Wraps a brand load from the repository in a flow run on the IO dispatcher: an optional loading
 * state first, then one success carrying the loaded brands.
 */
package ru.melvilor.dmbonus.mainpage.domain.brands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.brands.BrandsRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class BrandsFlowUseCase(private val brandsRepository: BrandsRepository, generalExceptionHandlerDelegate: ErrorReporter) :
    FlowUseCase<BrandsFlowUseCase.Parameters, List<Brand>>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    data class Parameters(
        val limit: Int,
        val petsFilter: List<String>?,
        val site: String?,
        val isNeedLoadingState: Boolean,
    )

    override fun createFlow(parameters: Parameters): Flow<Result2<List<Brand>>> = flow {
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        /**
         * Only limit and petsFilter reach the repository and the second argument is always null,
         * so the site parameter is not read by this flow.
         */
        val result = brandsRepository.loadBrands(
            parameters.limit,
            null,
            parameters.petsFilter,
        )
        emit(Result2.Success(result))
    }

}
