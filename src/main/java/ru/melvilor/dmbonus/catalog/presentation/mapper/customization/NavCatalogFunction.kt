/*
 * A no-argument function object that opens region selection through the catalog navigator when
 * invoked.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.customization

import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator

class NavCatalogFunction(private val receiver: CatalogNavigator) : () -> Unit {
    override fun invoke() {
        receiver.openRegionSelection()
    }
}
