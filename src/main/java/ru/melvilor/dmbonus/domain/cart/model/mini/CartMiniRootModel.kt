/*
 * Wraps a mini-cart response with a nullable cart, entries and operation info, plus a non-null
 * error list that can be merged on request.
 */
package ru.melvilor.dmbonus.domain.cart.model.mini

import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.model.CartOperationResultInfoModel

data class CartMiniRootModel(
    val cart: CartMiniModel?,
    val entries: List<CartMiniEntriesModel>?,
    val operationResultInfo: CartOperationResultInfoModel?,
    val errors: List<CartErrorModel>
) {
    /**
     * The operation error comes first when present, so one operation error plus two listed errors
     * yields three.
     */
    fun getAllErrors(): List<CartErrorModel> {
        return listOfNotNull(operationResultInfo?.error) + errors
    }
}
