/*
 * Shows one icon button whose look comes from the mutable fields below. getItems binds radio
 * groups and switches to those fields through property references, passing the parent stored by
 * onAction to buildDelegate. toRecyclerItem reads the current field values into a new
 * ButtonIconItem.State on each call. If onAction has not run yet, buildDelegate receives a null
 * parent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import java.util.Locale
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ButtonIconDelegate(val navDialog: DialogNavigator) : DemoDelegate, DemoActionHandler {
    /**
     * Stays null until onAction stores the updater that getItems passes on.
     */
    var parent: DemoStateUpdater? = null

    var isShadowed = false
    var isBadged = false
    var isClickWhenDisabled = false
    var isLoading = false
    var shape: ButtonIconItem.Shape = ButtonIconItem.Shape.SQUARE
    var fill: ButtonIconItem.Fill = ButtonIconItem.Fill.NONE
    var iconSize: ButtonIconItem.IconSize = ButtonIconItem.IconSize.MEDIUM
    var size: ButtonIconItem.Size = ButtonIconItem.Size.MEDIUM
    var isEnabled = true

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(ButtonIconItem::class.java)

    /**
     * Nothing is cached, so any field change shows up the next time this is called. Both click
     * lambdas only show a toast through navDialog.
     */
    override fun toRecyclerItem(): RecyclerItem {
        return ButtonIconItem.State(
            "melvilor_id_button_icon_demo",
            shape,
            fill,
            iconSize,
            size,
            ImageValue.Res(R.drawable.ic_24_placeholder),
            isShadowed,
            isLoading,
            isEnabled,
            isClickWhenDisabled,
            { navDialog.showToast("onButtonClicked") },
            { navDialog.showToast("onDisabledButtonClicked") },
            isBadged.takeIf {
                // takeIf turns a false isBadged into null, so no badge is passed. When it is true,
                // a notification badge with value 9 is built.
                it
            }?.let {
                BadgeItem.State(
                    "",
                    BadgeItem.Value.Present(9),
                    type = BadgeItem.Type.NOTIFICATION
                )
            },
            ADDITIONAL_CLICKABLE_AREA_SIZE_DP,
        )
    }

    override fun getItems(): List<DemoItem> {
        // Sizes and icon sizes by their lowercased names, shapes and fills by their own labels.
        return buildDelegate(parent) {
            // Locale.ROOT keeps the labels the same on every device locale, so MEDIUM always
            // becomes "medium".
            addRadioGroupDefault(::size, ItemMapper.fromPairs(ButtonIconItem.Size.entries.map { it.name.lowercase(Locale.ROOT) to it }))
            addRadioGroupDefault(::iconSize, ItemMapper.fromPairs(ButtonIconItem.IconSize.entries.map { it.name.lowercase(Locale.ROOT) to it }))
            addRadioGroupDefault(::shape, ItemMapper.fromPairs(ButtonIconItem.Shape.entryPairs))
            addRadioGroupDefault(::fill, ItemMapper.fromPairs(ButtonIconItem.Fill.entryPairs))
            // The switches start from the field defaults: isEnabled is on and the other four are
            // off.
            addSwitch(::isEnabled)
            addSwitch(::isLoading)
            addSwitch(::isClickWhenDisabled)
            addSwitch(::isShadowed)
            addSwitch(::isBadged)
        }.items
    }

    companion object {
        /**
         * Passed as the last State argument, after the badge.
         */
        private val ADDITIONAL_CLICKABLE_AREA_SIZE_DP = DpRectPresets.presetRect046
    }
}
