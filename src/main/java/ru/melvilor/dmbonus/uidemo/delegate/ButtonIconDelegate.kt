package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.FillProductAction
import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.FillProductQueryAction
import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.FillProductSecondaryAction
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Holds the demo's current button settings; each field feeds one argument of the state built in
 * toRecyclerItem.
 */
class ButtonIconDelegate(val navDialog: DialogNavigator) : DemoDelegate, DemoActionHandler {
    /**
     * Stays null until onAction runs; getItems passes it on as it is.
     */
    var parent: DemoStateUpdater? = null

    var checked = false
    var showBadge = false
    var visible = false
    var loading = false
    var shape: ButtonIconItem.Shape = ButtonIconItem.Shape.SQUARE
    var fill: ButtonIconItem.Fill = ButtonIconItem.Fill.NONE
    var iconSize: ButtonIconItem.IconSize = ButtonIconItem.IconSize.MEDIUM
    var size: ButtonIconItem.Size = ButtonIconItem.Size.MEDIUM
    var enabled = true

    /**
     * Keeps only the latest updater; each call replaces the previous one.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override val type: ItemType
        get() = ItemType.UiKitElementType(ButtonIconItem::class.java)

    /**
     * Builds a new state from the current field values on every call, so field changes take effect
     * only through a new call.
     */
    override fun toRecyclerItem(): RecyclerItem {
        return ButtonIconItem.State(
            "melvilor_id_button_icon_demo",
            shape,
            fill,
            iconSize,
            size,
            ImageValue.Res(R.drawable.ic_24_placeholder),
            loading,
            checked,
            enabled,
            visible,
            FillProductAction(this, 1),
            FillProductSecondaryAction(this, 1),
            showBadge.takeIf {
                // A badge state is created only when showBadge is true; otherwise null is passed.
                it
            }?.let {
                BadgeItem.State(
                    "",
                    BadgeItem.Value.Present(9),
                    DpRectPresets.BADGE_PADDING,
                    BadgeItem.Type.NOTIFICATION
                )
            },
            ADDITIONAL_CLICKABLE_AREA_SIZE_DP,
            checkable = true
        )
    }

    override fun getItems(): List<DemoItem> {
        return buildDelegate(parent, FillProductQueryAction(this, 1)).items
    }

    companion object {
        private val ADDITIONAL_CLICKABLE_AREA_SIZE_DP = DpRectPresets.presetRect046
    }
}
