/*
 * Each invocation opens the orders screen through the cabinet navigator, with no other state
 * involved.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator

class CabinetPrimaryAction(private val receiver: CabinetNavigator) : () -> Unit {

    override fun invoke() {
        receiver.openOrders()
    }
}
