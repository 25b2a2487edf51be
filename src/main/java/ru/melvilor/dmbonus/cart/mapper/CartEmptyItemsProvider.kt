package ru.melvilor.dmbonus.cart.mapper

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.cart.delegates.CartBaseDelegate
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.utils.dpToPx

class CartEmptyItemsProvider : CartBaseDelegate() {
    /**
     * The flow is read-only and nothing emits into it, so this delegate always contributes a null
     * block.
     */
    private val state = MutableStateFlow<CartListViewModel.ViewBlock?>(null).asStateFlow()
    override fun getStateFlows(): List<Flow<CartListViewModel.ViewBlock?>> = listOf(state)

    companion object {
        // The id joins position and size. For example, position 2 and size 16f give
        // "empty_2_16.0". Size is in dp and becomes the height in pixels.
        fun createEmptyItems(size: Float, position: Int): List<EmptyItem.State> {
            return listOf(
                EmptyItem.State(
                    id = "empty_${position}_$size",
                    height = Dp(size).dpToPx(),
                    position = position,
                )
            )
        }
    }
}
