/*
 * Implements BarcodeNavigation by passing the matching global action id to the navigation host,
 * one action per screen.
 */
package ru.melvilor.dmbonus.scanner.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.zoo.R

class BarcodeNavigator(
    private val navigatorDelegate: NavigationHost
) : BarcodeNavigation {

    override fun openBarcodeHolder() {
        navigatorDelegate.navigate(R.id.action_global_barcode_holder)
    }

    override fun openBarcode() {
        navigatorDelegate.navigate(R.id.action_global_barcode)
    }
}
