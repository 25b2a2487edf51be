/*
 * Binds a state to the fragment's loyaltyView, then animates the view to zero vertical offset and
 * full opacity. A null view is skipped.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem

class LoyaltyItemStateConsumer(private val fragment: CabinetBonusFragment2) : (CabinetLoyaltyItem.State) -> Unit {
    override fun invoke(state: CabinetLoyaltyItem.State) = fragment.loyaltyView?.run {
        bindState(state)
        animate().translationY(0f).start()
        animate().alpha(1f).start()
        Unit
    } ?: Unit

}
