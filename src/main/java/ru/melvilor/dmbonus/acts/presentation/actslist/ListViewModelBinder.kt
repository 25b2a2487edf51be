package ru.melvilor.dmbonus.acts.presentation.actslist

/**
 * Passes both strings to onActClick unchanged, in the same order.
 */
class ListViewModelBinder(private val receiver: ActsListViewModel) : Function2<String, String, Unit> {
	override fun invoke(actId: String, orderNumber: String) {
		receiver.onActClick(actId, orderNumber)
	}
}
