/*
 * Click callback that parses the index string, publishes that card under the SELECT_BONUS_CARD
 * key, and then marks the selection as done.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen

internal class CardSelectionHandler(
    private val viewModel: SelectBonusCardViewModel
) : (String) -> Unit {

    override fun invoke(cardIndex: String) {
        viewModel.exchanger.setValueForKey(viewModel.cards[cardIndex.toInt()], "SELECT_BONUS_CARD")
        viewModel.selectionState.value = true
    }

}
