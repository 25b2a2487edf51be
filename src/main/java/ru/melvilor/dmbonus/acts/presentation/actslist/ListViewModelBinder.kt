package ru.melvilor.dmbonus.acts.presentation.actslist

/**
 * Passes both strings to onActClick unchanged, in the same order.
 */
class ListViewModelBinder(private val receiver: ActsListViewModel) : Function2<String, String, Unit> {
	override fun invoke(p1: String, p2: String) {
		receiver.onActClick(p1, p2)
	}
}
