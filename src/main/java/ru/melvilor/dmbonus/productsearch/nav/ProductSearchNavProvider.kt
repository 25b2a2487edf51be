/*
 * Registers the product search screen with the navigation layer by exposing one destination that
 * links the global open-search action to the search destination and the fragment class it shows.
 */
package ru.melvilor.dmbonus.productsearch.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.productsearch.presentation.ProductSearchFragment
import ru.melvilor.dmbonus.zoo.R

class ProductSearchNavProvider : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_product_search,
                destinationId = R.id.global_product_search,
                type = DmNavDestination.Type.FragmentType(ProductSearchFragment::class)//FragmentType
            ),
        )
    }

}
