/*
 * Turns each rendered cart into two state flows: an optional checkout button, and a
 * "POSTPONE_ALL_BLOCK" section holding a postpone-all checkbox and a delete button. renderCart
 * stores the cart and calls updateBlocks, which writes both flows; only the block flow is returned
 * from getStateFlows. The button and the checkbox both run whatever postponeAll holds when
 * updateBlocks builds them. onStart collects cart change events in delegateScope through a
 * ProgressOnlyHandler wrapping this delegate, and onStop cancels that collection.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper
import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber
import ru.melvilor.dmbonus.domain.cart.ext.isAllItemsUnavailable
import ru.melvilor.dmbonus.domain.cart.ext.selectableEntries
import ru.melvilor.dmbonus.domain.cart.ext.selectedCount
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect114
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the "postpone all" block of the cart and its checkout button.
 */
class CartPostponeAllDelegate(
    private val basketListInteractor: BasketListFacade,
    private val basketListCheckoutButtMapper: ButtonPayingStateMapper,
    private val cartEventInteractor: CartChangeEventSubscriber,
) : CartBaseDelegate() {

    /**
     * Null means no checkout button is shown; updateBlocks sets it to null unless every entry is
     * postponed or all entries are unavailable.
     */
    private val _checkoutButtonFlow = MutableStateFlow<CheckoutButtonItem.State?>(null)

    val checkoutButtonFlow = _checkoutButtonFlow.asStateFlow()

    /**
     * Last cart passed to renderCart; the delete button reads it here rather than capturing the
     * entries.
     */
    var cart: CartRootModel? = null

    val selectionFlow = MutableStateFlow(PostponedSelection()).asStateFlow()

    private val _postponeAllBlockFlow = MutableStateFlow(newSection("POSTPONE_ALL_BLOCK", emptyList()))
    val postponeAllBlockFlow = _postponeAllBlockFlow.asStateFlow()

    var listener: CartDelegateListener? = null

    /**
     * The lambda is captured when updateBlocks builds the states, so assigning a new one takes
     * effect only on the next update.
     */
    var postponeAll: () -> Unit = {}

    private var collectJob: Job? = null

    override fun getStateFlows() = listOf(postponeAllBlockFlow)

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        hasLastTouch: Boolean,
        initialItems: List<CartEntriesModel>,
    ) {
        this.cart = cart
        updateBlocks(cart, isLoading)
    }

    fun updateBlocks(cart: CartRootModel, state: RequestState) {
        val entries = cart.entries
        // the checkout button is shown only when every entry is postponed or all entries are unavailable
        val allPostponed = entries.isNotEmpty() && entries.all { it.postponed }
        if (!allPostponed && !entries.isAllItemsUnavailable) {
            _checkoutButtonFlow.value = null
        } else {
            // The button shows progress while a request runs or while the basket list is
            // updating.
            val inProgress = state.isProgress() || basketListInteractor.isUpdating
            _checkoutButtonFlow.value = CheckoutButtonItem.State(
                "postpone_all_checkout",
                basketListCheckoutButtMapper.createPayButtonState(
                    buttonText = basketListCheckoutButtMapper.resManager.getString(R.string.select_all),
                    isButtonEnabled = true,
                    showButtonProgress = inProgress,
                    showMirImage = null,
                    isVisible = true,
                    onPayClicked = postponeAll,
                ),
                null,
            )
        }
        _postponeAllBlockFlow.value =
            if (entries.size <= 1) {
                newSection("POSTPONE_ALL_BLOCK", emptyList())
            } else {
                newSection(
                    "POSTPONE_ALL_BLOCK",
                    listOf(
                        CartPostponeAllItem.State(
                            "cart_postpone_all_item",
                            isPostponeAllCheckboxChecked = entries.selectedCount == 0,
                            onPostponeAllCheckboxClicked = postponeAll,
                            isDeleteButtonVisible = entries.selectableEntries?.size.orZeroInt() > 0,
                            onDeleteButtonClicked = ::onDeleteSelectedClicked,
                            padding = presetRect114,
                        )
                    )
                )
            }
    }

    private fun onDeleteSelectedClicked() {
        // Passes every entry of the stored cart, not a filtered list; nothing happens before the
        // first render or while no listener is set.
        cart?.let { listener?.onDeleteSelected(it.entries) }
    }

    override fun onStart() {
        // Cancelling first keeps a repeated onStart from leaving two collectors running at once.
        collectJob?.cancel()
        collectJob = delegateScope.launch {
            cartEventInteractor.collectCartChanges(ProgressOnlyHandler(this@CartPostponeAllDelegate))
        }
    }

    override fun onStop() {
        // The job reference is kept, so the next onStart cancels it again before launching a new
        // one.
        collectJob?.cancel()
    }

    /**
     * Selection state of the "postpone all" block.
     */
    data class PostponedSelection(
        val visible: Boolean = false,
        val checked: Boolean = false,
    )
}
