/*
 * Handles the confirm button by storing a DeleteProductsResult with deleteProductsFlag true and
 * both id lists under the bottom sheet key, then closing the sheet.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation

import ru.melvilor.dmbonus.cartdeleteproducts.api.model.DeleteProductsResult
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ConfirmDeleteAction(val viewModel: CartDeleteProductsViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.exchanger.setValueForKey(
            DeleteProductsResult(
                productIds = viewModel.productIds,
                otherProductIds = viewModel.otherProductIds,
                deleteProductsFlag = true,
            ),
            "CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY",
        )
        // Popping comes after the value is stored, so it is set before the sheet closes.
        viewModel.navigator.pop()
    }
}
