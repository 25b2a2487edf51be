/*
 * Adapts a callback that takes ButtonItem.State, forwarding that state to the view model's
 * goToCatalog.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CatalogButtonAction(private val receiver: ActsListViewModel) : Function1<ButtonItem.State, Unit> {
	override fun invoke(state: ButtonItem.State) {
		receiver.goToCatalog(state)
	}
}
