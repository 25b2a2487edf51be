/*
 * Drives the switch demo: mutable fields hold the chosen options, toRecyclerItem turns them into a
 * SwitchItem state, and SwitchDemoConfigurator supplies the controls built in getItems. A click on
 * the switch itself writes the new selection back into selected, shows a toast and notifies the
 * parent updater that onAction stored.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SwitchDemoDelegate(
    private val navDialog: DialogNavigator,
    private val resManager: ResourceProvider
) : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    var selected: Boolean = false
    var kind: SwitchItem.Kind = SwitchItem.Kind.Normal
    var enabled: Boolean = true
    var hasValue: Boolean = false
    var isLongText: Boolean = false
    var hasBackground: Boolean = false

    override fun getType(): ItemType = ItemType.UiKitElementType(SwitchItem::class.java)
    override fun toRecyclerItem(): RecyclerItem {
        // On each state build the parent, once set, is given the switch background color resolved
        // from resources; before onAction runs the call is skipped.
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.contrast_switch_figma_background))

        return SwitchItem.State(
            id = this.hashCode().toString(),
            value = if (!hasValue) null else if (isLongText) {
                // The range is inclusive, so the long text is the 51 numbers from 0 to 50 joined
                // by single spaces.
                val text = (0..50).joinToString(" ")
                TextValueState(value = text)
            } else {
                TextValueState(value = "value")
            },
            isEnabled = enabled,
            isSelected = selected,
            kind = kind,
            onClick = {
                selected = it.isSelected
                navDialog.showToast("onSwitchStateChange = $selected")
                parent?.onEvent()
            },
            backgroundValue = if (!hasBackground) null else {
                // Built only when hasBackground is set: at least 64 by 64 dp with a preset inner
                // padding, a focus color token and 16 dp rounded corners.
                SwitchItem.BackgroundValue(
                    size = SwitchItem.SizeWithPadding(minWidth = ViewDimension.Dp(64), minHeight = ViewDimension.Dp(64), innerPadding = DpRectPresets.presetRect068),
                    color = ColorToken.Focus.light2,
                    corner = SwitchItem.RoundedCorners(ViewDimension.Dp(16))
                )
            }
        )
    }

    /**
     * Stores the updater used by the switch click handler and by getItems.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * The controls come from a configurator given this delegate, not from an inline builder block.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(
        parent,
        SwitchDemoConfigurator(this)
    ).items
}
