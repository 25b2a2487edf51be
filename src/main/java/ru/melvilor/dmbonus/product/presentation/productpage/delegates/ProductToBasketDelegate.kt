/*
 * Holds a nullable, read-only state flow for the product-to-basket block, which pairs its recycler
 * item with the block's UI state, plus shared layout constants.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductToBasketDelegate(
    private val resManager: ResourceProvider
) {

    companion object {
        /**
         * 36 dp converted to pixels once, when the companion is initialised.
         */
        val iconSizePx = 36.dp.dpToPx()
        val spacing = 4.dp
    }

    private val stateHolder = MutableStateFlow<ProductToBasketDelegate.ProductToBasketItem?>(null)
    val stateFlow = stateHolder.asStateFlow()


    class ProductToBasketItem(
        val recyclerItem: InfinityState,
        val productToBasket: ProductToBasket.State
    )
}
