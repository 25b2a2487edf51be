/*
 * Builds the cart screen's recycler list by appending the view model's blocks in a fixed key
 * order, so the order of keys here is the order on screen. The checkout section is appended only
 * when the cart has something to check out; otherwise a single spacer block takes its place. The
 * floating button is not put in the list but published to its own state flow.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import ru.melvilor.dmbonus.domain.cart.ext.isAllItemsUnavailable
import ru.melvilor.dmbonus.domain.cart.ext.unselectedCount

/**
 * Collects the items of the cart's blocks into the recycler list; an empty cart gets an empty list.
 */
class CartBlocksLoadLambda(private val viewModel: CartListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = ArrayList<RecyclerItem>()
        viewModel.run {
            addBlocks(
                items,
                "DOWNTIME_NOTIFICATION_BLOCK",
                "REQUIRED_ADDRESS_BLOCK",
                "EMPTY_SPACE_SURFACE_SECONDARY_1",
                "ADS_BLOCK",
                "FREE_THRESHOLD_DELIVERY_BLOCK",
                "POSTPONE_ALL_BLOCK",
                "PRODUCTS_BLOCK",
                "REQUIRED_ADDRESS_PRODUCT_BLOCK",
                "CUMULATIVE_DISCOUNT_BLOCK",
                "SHELF_FOR_YOU_ORDER_KEY",
                "SHELF_PERSONAL_ORDER_KEY"
            )
            val cartProductsDelegate = cartProductsDelegate
            // Example: when unselectedCount is 0, only the spacer follows the products; when it is
            // 2 and not all items are unavailable, the promotions-through-button blocks follow
            // instead.
            if (cartProductsDelegate.cartItems.unselectedCount == 0 || cartProductsDelegate.cartItems.isAllItemsUnavailable) {
                addBlocks(items, "EMPTY_SPACE_TRANSPARENT_124")
            } else {
                addBlocks(
                    items,
                    "PROMOTIONS_BLOCK",
                    "OMNI_BLOCK",
                    "BONUS_BLOCK",
                    "DIGITAL_CHEQUES_BLOCK",
                    "GIFT_CARD_BLOCK",
                    "PROMOCODE_BLOCK",
                    "POSIBLE_PROMOCODES",
                    "TOTAL_BLOCK",
                    "BUTTON_BLOCK",
                    "EMPTY_SPACE_BASELIGHT5_36"
                )
            }
            // Only the first item of that block becomes the state; when the key is missing, the
            // previous state is left as it is.
            blocks["FLOATING_BUTTON_BLOCK"]?.let {
                stateMutableStateFlow.value = it.firstOrNull()
            }
        }

        // Checked before publishing, so a cancelled load throws here instead of writing its list.
        scope.ensureActive()
        if (viewModel.cartProductsDelegate.cartItems.isEmpty() && viewModel.cartProductsDelegate.itemsById.isEmpty()) {
            viewModel.recyclerItems.value = emptyList()
        } else {
            viewModel.recyclerItems.value = items
        }
    }
}
