/*
 * Builds one personal calculation model per favorite-category product, sends the batch to the
 * receiver's proposal interactor, and returns the result as a flow with an error handler attached.
 * The receiver must be a CategoriesActionDelegate, since invoke reads its proposalInteractor. The
 * interactor's output is turned into a state flow, wrapped in CalculationResultFlow, and then
 * guarded by catch.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action

import kotlin.jvm.internal.AdaptedFunctionReference

import kotlinx.coroutines.flow.Flow

import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalCalculationModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView
import ru.melvilor.dmbonus.model.product.getGoodsBrand
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import kotlinx.coroutines.flow.catch

class CalculationRequestFunction(
    arity: Int,
    receiver: Any?,
    method: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, method, name, signature, flags),
    suspend (List<FavoriteCategoriesView.ProductValue>) -> Flow<*> {
    /**
     * Builds personal calculation requests for the products and requests the calculation.
     *
     * @param variants The list of ProductValue objects to process.
     * @return A Flow with the calculation results.
     */
    override suspend fun invoke(variants: List<FavoriteCategoriesView.ProductValue>): Flow<*> {

        // This cast throws ClassCastException when the reference was built with any other
        // receiver.
        val delegate = receiver as CategoriesActionDelegate

        // Output keeps the input order and size, so an empty input yields an empty batch; a null
        // productModel gives empty ids and categories and orZero amounts.
        val array: List<UserPersonalCalculationModel> = variants.map { value: FavoriteCategoriesView.ProductValue ->

            val productCalculation = UserPersonalCalculationModel(
                id = value.productModel?.id ?: "",
                brandId = value.productModel?.getGoodsBrand()?.id ?: "",
                categoriesIds = value.productModel?.categoriesIds ?: listOf(),
                bonuses = BonusEnterNumbers.orZero(value.productModel?.bonus),
                price = value.productModel?.prices?.sale.orZero()
            )

            productCalculation
        }

        val res = delegate.proposalInteractor.execute(array, GeneralExceptionHandlerParams.DEFAULT).toStateFlow()

        // catch handles only exceptions thrown upstream of it, not ones raised by the downstream
        // collector.
        return CalculationResultFlow(res).catch(CalculationErrorHandler(3, null))
    }
}
