package ru.melvilor.dmbonus.checkout.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Maps the checkout's smart hint to the shop item that shows it.
 */
class SmartHintMapper(
    private val resManager: ResourceProvider,
) {

    /**
     * The hint's title as the item's title; a click hands the hint back to [click].
     */
    fun map(smartHint: GroupSmartHint, click: (GroupSmartHint) -> Unit, paddings: DpRect): CheckoutShopItem.State =
        CheckoutShopItem.State(
            id = smartHint.id ?: "smart_hint",
            blackTitle = smartHint.title.orEmpty(),
            name = null,
            paddings = paddings,
            onClick = { click(smartHint) }
        )
}
