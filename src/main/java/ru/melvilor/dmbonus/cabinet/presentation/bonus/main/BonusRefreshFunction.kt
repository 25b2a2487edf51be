/*
 * When invoked, opens the cabinet screen through the view model's navigation.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

class BonusRefreshFunction(val receiver: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navCabinet.open()
    }
}
