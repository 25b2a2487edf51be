/*
 * Holds one CabinetLoyaltyItem.State and binds it to whichever CabinetLoyaltyItemView it is given,
 * applying the same state on every call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView

class LoyaltyStateBinder(private val state: CabinetLoyaltyItem.State) : (CabinetLoyaltyItemView) -> Unit {
	override fun invoke(deferredView: CabinetLoyaltyItemView) { deferredView.bindState(state) }
}
