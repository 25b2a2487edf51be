/*
 * Implements DeleteProductsNavigation by asking the NavigationHost to follow the global
 * delete-products action, with the arguments packed into a Bundle.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cartdeleteproducts.api.DeleteProductsNavigation
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.CartDeleteProductsDialogArgs
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class CartDeleteProductsNavigator(
    private val navigatorDelegate: NavigationHost
) : DeleteProductsNavigation {

    override fun openDialog(args: CartDeleteProductsDialogArgs) {
        navigatorDelegate.navigateWithArgs(
            R.id.action_global_cart_delete_products_bottom_sheet,
            bundleOf(
                "KEY_ARGS" to args
            )
        )
    }
}
