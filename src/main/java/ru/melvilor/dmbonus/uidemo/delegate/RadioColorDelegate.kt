/*
 * Demonstrates the radio colour item: enabled and selected are toggled by switches bound to their
 * properties, and toRecyclerItem copies them and the colour into a new item state each time it is
 * called. parentScreen stays null until onAction sets it, and getItems passes it to buildDelegate
 * as it is.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem

internal class RadioColorDelegate : DemoDelegate, DemoActionHandler {

    /**
     * Private, so within this class only onAction assigns it.
     */
    private var parentScreen: DemoStateUpdater? = null

    var selected = false

    var enabled = true

    var color: ColorValue = ColorToken.Focus.dark

    /**
     * The id is a fixed string, so every state built here carries the same id.
     */
    override fun toRecyclerItem(): RecyclerItem = RadioColorItem.State(
        id = "2131231",
        isEnabled = enabled,
        isSelected = selected,
        colorValue = color,
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(RadioColorItem::class.java)

    /**
     * Only enabled and selected get switches. Each one edits its property through the property
     * reference.
     */
    override fun getItems(): List<DemoItem> {
        return buildDelegate(parentScreen) {
            addSwitch(this@RadioColorDelegate::enabled)
            addSwitch(this@RadioColorDelegate::selected)
        }.items
    }

    override fun onAction(parent: DemoStateUpdater) {
        parentScreen = parent
    }
}
