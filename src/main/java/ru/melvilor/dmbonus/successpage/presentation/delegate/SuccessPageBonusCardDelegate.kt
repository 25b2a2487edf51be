package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The page's bonus card block as the page view model reads it: the card presenter's shown flag and
 * its card item. Nothing in the program hands the page a card item, so the block adds no item.
 */
class SuccessPageBonusCardDelegate : SuccessPageBaseDelegate() {

    val cardPresenter = CardPresenter()

    class CardPresenter {
        var isShown = false
        val state = CardState()
    }

    class CardState {
        val item: StateFlow<RecyclerItem?> = MutableStateFlow(null)
    }
}
