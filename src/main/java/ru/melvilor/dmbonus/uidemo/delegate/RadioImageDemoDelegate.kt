/*
 * Demos a selectable image tile. toRecyclerItem builds a RadioImageItem.State from selected,
 * availableState and shape, and shape also picks which sample image loads inside the tile.
 * getItems uses buildDelegate to bind one radio group to shape, another to availableState and a
 * switch to selected, with parent set by onAction.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem

class RadioImageDemoDelegate: DemoDelegate, DemoActionHandler {

    override fun getType() = ItemType.UiKitElementType(RadioImageItem::class.java)

    var parent: DemoStateUpdater? = null

    /**
     * Together with the defaults below, the tile first appears selected, enabled and square.
     */
    var selected: Boolean = true

    var availableState: RadioImageItem.AvailableState = RadioImageItem.AvailableState.ENABLED

    var shape: RadioImageItem.Shape = RadioImageItem.Shape.SQUARE

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Both ids are constant strings, so every call yields a state with the same ids. Only the
     * fields read from the properties change, and shape affects both the image URL and the shape
     * passed through.
     */
    override fun toRecyclerItem(): RecyclerItem = RadioImageItem.State(
        id = "radio_image_item_demo",
        isSelected = selected,
        availabilityState = availableState,
        imageState = ImageLoadingItem.State(
            id = "image_loading",
            imageValue = when (shape) {
                // The when lists every Shape entry with no else branch, so a new entry stops this
                // compiling until it gets its own branch.
                RadioImageItem.Shape.SQUARE -> ImageValue.Url("https://img.cdn.example/rs:fit:1400:1400/g:sm/product-1.webp")
                RadioImageItem.Shape.VERTICAL_RECTANGLE -> ImageValue.Url("https://img.cdn.example/rs:fit:1400:1400/g:sm/product-2.webp")
                // The horizontal shape reuses the square image
                RadioImageItem.Shape.HORIZONTAL_RECTANGLE -> ImageValue.Url("https://img.cdn.example/rs:fit:1400:1400/g:sm/product-1.webp")
            }
        ),
        shape = shape
    )

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // (its controls sat merged in the order payment screen's PayUiBinder)
        addRadioGroupDefault(::shape, ItemMapper.fromPairs(listOf(
            "Square" to RadioImageItem.Shape.SQUARE,
            "Vertical Rectangle" to RadioImageItem.Shape.VERTICAL_RECTANGLE,
            "Horizontal Rectangle" to RadioImageItem.Shape.HORIZONTAL_RECTANGLE,
        )))
        // The options come from every AvailableState entry, each labelled by its name, so a new
        // entry appears here without any change to this list.
        addRadioGroup(::availableState, {}, ItemMapper.fromPairs(RadioImageItem.AvailableState.entries.map { it.name to it }))
        addSwitch(::selected)
    }.items

}
