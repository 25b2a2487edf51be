/*
 * Builds an image loading demo whose URL, width and scale can be edited through inputs bound to
 * its properties. toRecyclerItem turns the current values into an ImageLoadingItem.State, and
 * onAction must supply the parent before getItems builds the inputs.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

class ImageLoadingDemoDelegate(): DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    private var imageUrl: String = "https://img.shop.example/catalog/demo-image.webp"

    private var width: Int = 160

    /**
     * Multiplies both dimensions, while height keeps a fixed base of 160: width 160 with scale 2
     * gives a 320×320dp image, and scale 0 collapses it to zero.
     */
    private var scale: Int = 1

    override fun toRecyclerItem(): RecyclerItem {
        return ImageLoadingItem.State(
            id = "image_loading_item_demo",
            height = ViewDimension.Dp(160 * scale),
            width = ViewDimension.Dp(width * scale),
            imageValue = ImageValue.Url(imageUrl),
        )
    }

    override fun getType() = ItemType.UiKitElementType(ImageLoadingItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Each input gets a property reference, so it can read and write that field.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        input(::imageUrl)
        input(::width)
        input(::scale)
    }.items
}
