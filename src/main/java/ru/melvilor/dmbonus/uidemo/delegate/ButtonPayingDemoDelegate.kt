/*
 * Describes a demo entry for the paying button. Each call to toRecyclerItem turns the mutable
 * fields below into a new ButtonPayingItem.State. getItems hands this delegate and its parent to
 * ButtonPayingConfigurator through buildDelegate to build the controls. onAction has to run first
 * to set parent; otherwise getItems passes null.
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
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect050
import ru.melvilor.dmbonus.zoo.R

class ButtonPayingDemoDelegate: DemoDelegate, DemoActionHandler {

    override fun getType() = ItemType.UiKitElementType(ButtonPayingItem::class.java)

    var parent: DemoStateUpdater? = null

    var loading: Boolean = false

    var enabled: Boolean = false

    /**
     * This is also the starting value of variant. Since loading and enabled both start false, the
     * first render is an idle, disabled button with the extra190 background and the store pin
     * icon.
     */
    val defaultVariant = ButtonPayingItem.Variant.Custom(
        type = ButtonPayingItem.Type.ZooMain,
        trailingIcon = ImageValue.Res(R.drawable.ic_pin_store),
        backgroundColor = ColorToken.Extra.extra190
    )

    var variant: ButtonPayingItem.Variant = defaultVariant

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * A new state is built on every call, so a change to loading, enabled or variant shows only
     * once the item is requested again.
     */
    override fun toRecyclerItem(): RecyclerItem = ButtonPayingItem.State(
        id = "uikit_button_paying_item",
        width = ViewDimension.MatchParent,
        variant = variant,
        isLoading = loading,
        isEnabled = enabled,
        padding = presetRect050,
    )

    override fun getItems(): List<DemoItem> = buildDelegate(parent, ButtonPayingConfigurator(this)).items

}
