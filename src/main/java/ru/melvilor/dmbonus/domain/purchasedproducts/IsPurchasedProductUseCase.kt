/*
 * Turns one repository purchase check into a flow that emits a single value. Dispatchers.IO is
 * fixed through the FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.purchasedproducts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class IsPurchasedProductUseCase(
    private val isPurchasedProductRepository: IsPurchasedProductRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<String, Boolean>(
    Dispatchers.IO,
    generalExceptionHandlerDelegate
){
    /**
     * Emits exactly one Success holding the repository's answer. The id string is passed through
     * unchanged, even when it is empty.
     */
    override fun createFlow(parameters: String): Flow<Result2<Boolean>> = flow {
        emit(Result2.Success(isPurchasedProductRepository.isPurchased(parameters)))
    }
}
