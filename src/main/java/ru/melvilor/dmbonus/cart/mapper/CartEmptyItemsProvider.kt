package ru.melvilor.dmbonus.cart.mapper

import androidx.annotation.ColorRes
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.cart.delegates.CartBaseDelegate
import ru.melvilor.dmbonus.ui.empty.EmptyItem

class CartEmptyItemsProvider : CartBaseDelegate() {
    /**
     * The flow is read-only and nothing emits into it, so this delegate always contributes a null
     * block.
     */
    private val state = MutableStateFlow<CartListViewModel.ViewBlock?>(null).asStateFlow()
    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> = listOf(state)

    /**
     * A spacer of the given height in dp on the given background colour.
     */
    fun createEmptySpace(size: Float, @ColorRes color: Int): List<RecyclerItem> =
        listOf(EmptyItem.State(id = "empty_space_${size}_$color", heightDp = size.toInt(), backgroundColor = color))

    companion object {
        // The id joins position and size. For example, position 2 and size 16f give
        // "empty_2_16.0". Size is the height in dp.
        fun createEmptyItems(size: Float, position: Int): List<EmptyItem.State> {
            return listOf(
                EmptyItem.State(
                    id = "empty_${position}_$size",
                    heightDp = size.toInt(),
                )
            )
        }
    }
}
