package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildConfigurations
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UiKitR

/**
 * Holds the current button settings. Each control writes one of these fields, and toRecyclerItem
 * reads them all to build a new state.
 */
class ButtonDemoDelegate : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    private var loading = false
    private var hasIcon = false
    private var kind: ButtonItem.Kind = ButtonItem.Kind.MAIN
    private var fill: ButtonItem.Fill = ButtonItem.Fill.NICE
    private var size: ButtonItem.Size = ButtonItem.Size.Small()
    private var enabled = true
    private var textStyle: Int? = R.style.Bold_100B
    private var visible = true
    private var width = ViewDimension.Dp(250)

    /**
     * Rebuilt on every read. parent stays null until onAction runs, and it is passed to
     * buildConfigurations even then.
     */
    override val items: List<DemoItem> get() = parent.buildConfigurations(ButtonConfigurations()).items
    override val type: ItemType get() = ItemType.UiKitElementType(ButtonItem::class.java)
    /**
     * The id is fixed, so every rebuild gives a state with the same identity. The icon is set only
     * while hasIcon is on.
     */
    override fun toRecyclerItem(): RecyclerItem = ButtonItem.State(
        id = "melvilor_id_button_demo",
        enabled = enabled,
        loading = loading,
        kind = kind,
        fill = fill,
        size = size,
        text = "Купить",
        textStyle = textStyle,
        icon = if (hasIcon) ImageValue.Res(UiKitR.drawable.ic_24_cross) else null,
        rect = DpRectPresets.presetRect046,
        width = width,
        visible = visible,
    )

    /**
     * The configurations hand this updater to buildConfigurations, so items built before this call
     * get a null parent.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Bound property references let each control read and write this delegate's fields directly.
     * The next toRecyclerItem then shows the change.
     */
    private inner class ButtonConfigurations : Function1<DelegateBuilder, Unit> {
        override fun invoke(builder: DelegateBuilder) {
            with(builder) {
                addRadioGroupDefault(
                    ::size,
                    ButtonItem.Size::class.toList(),
                )
                addRadioGroupDefault(
                    ::kind,
                    ButtonItem.Kind::class.toList(),
                )
                addRadioGroupDefault(
                    ::fill,
                    ButtonItem.Fill::class.toList(),
                )
                // textStyle is nullable. The options come from TextStyles.values, not from an enum
                // list like the groups above.
                addRadioGroupDefault(
                    ::textStyle,
                    TextStyles.values.toLabeledItems(),
                )
                addSwitchDefaults(
                    ::enabled
                )
                addSwitchDefaults(
                    ::loading
                )
                addSwitchDefaults(
                    ::hasIcon
                )
                addSwitchDefaults(
                    ::visible
                )
            }
        }
    }
}
