/*
 * Wraps AppNavigator.pop as a no-argument callback that pops on each call.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import ru.melvilor.dmbonus.nav.AppNavigator

class BackNavigationAction(private val receiver: AppNavigator) : Function0<Unit> {
	override fun invoke() {
		receiver.pop()
	}
}
