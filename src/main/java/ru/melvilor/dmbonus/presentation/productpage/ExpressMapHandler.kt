/*
 * Invoking it asks the navigator to go to the express map.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.nav.Navigator

class ExpressMapHandler(private val navigator: Navigator) {
    operator fun invoke() {
        navigator.gotoExpressMap()
    }
}
