/*
 * Defines the color wheel entry of the demo. toRecyclerItem renders a ColorWheelItem.State from
 * the mutable variant field. getItems builds its settings controls from ColorWheelConfigurations,
 * which gets this delegate, and passes along the parent that onAction stored.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelVariant
import ru.melvilor.dmbonus.utils.DpRectPresets

class ColorWheelDelegate: DemoDelegate, DemoActionHandler {

    /**
     * This stays null until onAction runs, and getItems passes whatever is stored here.
     */
    private var parent: DemoStateUpdater? = null

    override fun getType(): ItemType = ItemType.UiKitElementType(ColorWheelItem::class.java)

    /**
     * The variant is read on each toRecyclerItem call, so a change shows on the next render; it
     * starts as Multi.
     */
    var variant: ColorWheelVariant = ColorWheelVariant.Multi

    override fun toRecyclerItem(): RecyclerItem = ColorWheelItem.State(
        id = "uikit_color_wheel_item",
        variant = variant,
        margins = DpRectPresets.presetRect099,
    )

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems() = buildDelegate(parent, ColorWheelConfigurations(this)).items

}
