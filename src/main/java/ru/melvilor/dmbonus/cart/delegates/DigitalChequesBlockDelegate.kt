/*
 * Turns the digital cheques presenter's UI state into one cart list section, and republishes it on
 * every cart render and on every change of that state. start points the presenter's receipts
 * source at this delegate's tag and observes the exchanger under that tag with the presenter's
 * basketListener. It then collects uiStateFlow with collectLatest to rebuild the block, and on the
 * Default dispatcher asks the presenter to navigate to the basket list screen. onStop removes the
 * exchanger key for whatever receipts source is set at that moment, and does nothing when it is
 * null.
 */
package ru.melvilor.dmbonus.cart.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basket.api.BasketNavigator
import ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesPresenter
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DigitalChequesBlockDelegate(
    private val digitalChequesDelegate: DigitalChequesPresenter,
) : CartBaseDelegate() {

    private val mutableBlocks = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val blocks = mutableBlocks.asStateFlow()

    /**
     * The inherited uuid is prefixed so each delegate instance uses its own key, both as the
     * receipts source and as the exchanger key.
     */
    private val tag = "${uuid}BasketListViewModel"

    override fun getStateFlows() = listOf(blocks)

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, forceRender: Boolean, initialItems: List<CartEntriesModel>) {
        reloadBlock()
    }

    private fun reloadBlock() {
        // The section holds the current state only when it is a RecyclerItem; a null or other
        // value gives an empty section rather than no section.
        val digitalCheques =
            (digitalChequesDelegate.uiStateFlow.value as? RecyclerItem)
                ?.let { listOf(it) }
        mutableBlocks.value = newSection(
            id = "DIGITAL_CHEQUES_BLOCK",
            block = digitalCheques.orEmpty()
        )
    }

    override fun start() {
        digitalChequesDelegate.receiptsSource = tag
        digitalChequesDelegate.run { exchanger.observeKey(tag, basketListener) }
        delegateScope.launch {
            digitalChequesDelegate.uiStateFlow.collectLatest { reloadBlock() }
        }
        delegateScope.launch(Dispatchers.Default) {
            digitalChequesDelegate.navigateTo(BasketNavigator.BasketScreen.BASKET_LIST)
        }
    }

    override fun onStop() {
        digitalChequesDelegate.receiptsSource?.let { digitalChequesDelegate.run { exchanger.removeKey(it) } }
    }
}
