/*
 * Does the same as the primary action: every call just opens orders through the navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator

class CabinetSecondaryAction(private val receiver: CabinetNavigator) : () -> Unit {

    override fun invoke() {
        receiver.openOrders()
    }
}
