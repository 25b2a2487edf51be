package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildConfigurations
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem

internal class RadioColorDelegate : DemoDelegate, DemoActionHandler {

    private var parentScreen: DemoStateUpdater? = null

    var selected = false

    var enabled = true

    /**
     * Color has no configuration control, so it always renders as ColorToken.Focus.dark.
     */
    var color: ColorValue = ColorToken.Focus.dark

    override fun toRecyclerItem(): RecyclerItem = RadioColorItem.State(
        key = "2131231",
        enabled = enabled,
        selected = selected,
        color = color,
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(RadioColorItem::class.java)

    /**
     * Only enabled and selected get checkboxes. Each one edits its property through the property
     * reference.
     */
    override fun getItems(): List<DemoItem> {
        return buildConfigurations(parentScreen = parentScreen) {
            addCheckbox(this@RadioColorDelegate::enabled)
            addCheckbox(this@RadioColorDelegate::selected)
        }.items
    }

    override fun onAction(parent: DemoStateUpdater) {
        // Until this runs, getItems builds with a null parent.
        parentScreen = parent
    }
}
