/*
 * A no-argument function that calls navCabinet.refreshCabinet on each call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

class RefreshFunctionReference(private val receiver: BonusMainViewModel) : Function0<Unit> {
	override fun invoke() { receiver.navCabinet.refreshCabinet() }
}
