/*
 * Contract for opening the cart product-deletion dialog with given arguments.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.api

import ru.melvilor.dmbonus.cartdeleteproducts.api.model.CartDeleteProductsDialogArgs

interface DeleteProductsNavigation {
    fun openDialog(args: CartDeleteProductsDialogArgs)
}
