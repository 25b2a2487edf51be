/*
 * Registers one navigation destination: the global action id and destination id for the
 * delete-products bottom sheet, shown as a dialog hosting CartDeleteProductsFragment.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.nav

import ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CartDeleteProductsNavRegistry : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                R.id.action_global_cart_delete_products_bottom_sheet,
                R.id.global_cart_delete_products_bottom_sheet,
                DmNavDestination.Type.DialogType(CartDeleteProductsFragment::class)
            )
        )
}
