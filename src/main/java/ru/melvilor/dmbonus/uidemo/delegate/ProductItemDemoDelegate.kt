/*
 * Demos a product row. Each flag below switches one field of ProductItem.State between a fixed
 * sample value and null, and toRecyclerItem reads them all on each call. getItems passes this
 * delegate to ProductConfigurator through buildDelegate, using the parent set earlier by onAction.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect114

class ProductItemDemoDelegate: DemoDelegate, DemoActionHandler {

    override fun getType() = ItemType.UiKitElementType(ProductItem::class.java)

    var parent: DemoStateUpdater? = null

    var isDivider = false

    var hasQuantityBadge = false

    var hasBasketLabel = false

    var hasBadge = false

    var lastCopy = false

    var priceState: ProductItem.PriceState? = null

    var showRightButton = false

    /**
     * Kept even while showRightButton is false, so turning the button back on shows the last
     * chosen state. It starts as the progress style shown before adding to the basket.
     */
    var rightButtonState: ProductItem.RightBtnState = ProductItem.RightBtnState.Loading(
        style = ProductItem.RightBtnState.StyleProgress.BEFORE_ADD_IN_A_BASKET
    )

    var hasImage = true

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Example: with hasBasketLabel true, the name is the word plus a space repeated 10 times, a
     * long name ending in a space. hasQuantityBadge gives a badge count of 5, and hasBadge gives
     * size 9.
     */
    override fun toRecyclerItem(): RecyclerItem = ProductItem.State(
        id = "",
        name = if (hasBasketLabel) "Кошка ".repeat(10) else "Кошка",
        imageUrl = if (hasImage) "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13" else null,
        quantityOfBadges = if (hasQuantityBadge) 5 else null,
        note = if (lastCopy) "Последний экземпляр" else null,
        size = if (hasBadge) 9 else null,
        priceState = priceState,
        rightBtnState = if (showRightButton) rightButtonState else null,
        isDivider = isDivider,
        paddings = presetRect114
    )

    override fun getItems(): List<DemoItem> =
        buildDelegate(parent, ProductConfigurator(this)).items

}
