/*
 * Thin wrapper that forwards one cart entry and its context unchanged to
 * CartProductToProductCartItemProductMapper, renaming only the product argument.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem

internal class ProductCartItemProductMapper(
    private val fromCartProduct: CartProductToProductCartItemProductMapper,
) {
    /**
     * Returns exactly what the wrapped mapper builds; no field is added or altered, so any mapping
     * change belongs in the wrapped class.
     */
    fun map(
        product: CartEntriesModel,
        requiredAddressDataModel: RequiredAddressDataModel?,
        appliedPromocodes: List<CartPromocodeModel>,
        onPossiblePromocodeClick: (String) -> Unit
    ): ProductCartItem.Product {
        return fromCartProduct.map(
            entries = product,
            requiredAddressDataModel = requiredAddressDataModel,
            appliedPromocodes = appliedPromocodes,
            onPossiblePromocodeClick = onPossiblePromocodeClick
        )
    }
}
