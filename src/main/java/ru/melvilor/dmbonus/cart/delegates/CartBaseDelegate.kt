/*
 * Base class for cart delegates. Subclasses override renderCart, onStart, onStop and
 * getStateFlows, whose defaults do nothing or return an empty list, and build their ViewBlocks
 * through newSection.
 */
package ru.melvilor.dmbonus.cart.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cart.CartListViewModel.ViewBlock
import ru.melvilor.dmbonus.cart.CartDisplayModeHandler
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.StateFlow

abstract class CartBaseDelegate : BaseDelegate() {

    /**
     * It is lateinit, so it must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartInteractor: CartDisplayModeHandler

    /**
     * Increments on every newSection call, so blocks from one instance get hashes 0, 1, 2 and
     * so on.
     */
    private var sectionCounter: Int = 0

    /**
     * The hash follows creation order, not content, so two sections with an equal id and block
     * still get distinct hashes.
     */
    fun newSection(id: String, block: List<RecyclerItem>) = ViewBlock(
        id = id,
        block = block,
        hash = sectionCounter++
    )

    open fun getStateFlows(): List<StateFlow<ViewBlock?>> = emptyList()

    open fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        hasNewData: Boolean,
        initialItems: List<CartEntriesModel>
    ) {

    }

    open fun onStart() {}

    override fun onStop() {}

}
