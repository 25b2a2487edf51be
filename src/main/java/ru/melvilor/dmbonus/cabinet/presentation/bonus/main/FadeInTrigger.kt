/*
 * Animates the bottom sheet in only on the first call, ignoring the view it receives, then resets
 * the fragment to Idle when the animation finishes.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView

class FadeInTrigger(private val fragment: CabinetBonusFragment) : (CabinetLoyaltyItemView) -> Unit {
	override fun invoke(deferredView: CabinetLoyaltyItemView) {
		if (!fragment.shouldAnimateIn) {
			// The flag is set before the null check, so a missing bottomSheet is never retried.
			fragment.shouldAnimateIn = true
			fragment.bottomSheet?.let { fragment.animateViewIn(it, 800F, IdleStateResetter(fragment)) }
		}
	}
}
