/*
 * Drives the interactive preview of a single button. The fields hold the current options, and a
 * DelegateBuilder turns them into controls through bound property references. toRecyclerItem turns
 * the same fields into a fresh ButtonItem.State on every call. onAction stores the
 * DemoStateUpdater that getItems hands to buildDelegate, so controls built before onAction receive
 * a null parent. Each control writes straight into its field, so the next toRecyclerItem call
 * shows the change.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UiKitR

class ButtonDemoDelegate : DemoDelegate, DemoActionHandler {

    /**
     * Stays null until onAction runs, since nothing else assigns it.
     */
    private var parent: DemoStateUpdater? = null

    private var loading = false
    private var hasIcon = false
    private var kind: ButtonItem.Kind = ButtonItem.Kind.MAIN
    private var fill: ButtonItem.Fill = ButtonItem.Fill.NICE
    /**
     * Size and width are public while the other options are private. The min-width switch's
     * updater is given this delegate, sets width from outside and reads size for the value used
     * without min width.
     */
    var size: ButtonItem.Size = ButtonItem.Size.Small()
    private var enabled = true
    private var textStyle: Int? = R.style.Bold_100B
    private var visible = true
    var width = ViewDimension.Dp(250)

    /**
     * Creates a new ButtonConfigurations, and so a new set of controls, on every call.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, ButtonConfigurations()).items
    override fun getType(): ItemType = ItemType.UiKitElementType(ButtonItem::class.java)
    /**
     * Most fields map one to one. hasIcon picks a fixed cross icon or none, and visible feeds
     * hasMinWidth. The id, text and padding are constants.
     */
    override fun toRecyclerItem(): RecyclerItem = ButtonItem.State(
        id = "melvilor_id_button_demo",
        isEnabled = enabled,
        isLoading = loading,
        kind = kind,
        fill = fill,
        size = size,
        text = "Купить",
        textStyle = textStyle,
        leadingIcon = if (hasIcon) ImageValue.Res(UiKitR.drawable.ic_24_cross) else null,
        dmPadding = DpRectPresets.presetRect046,
        width = width,
        hasMinWidth = visible,
    )

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * This class is inner so that references such as ::size point at this delegate's own fields.
     * Calling it registers the controls in the order they are written below.
     */
    private inner class ButtonConfigurations : Function1<DelegateBuilder, Unit> {
        override fun invoke(builder: DelegateBuilder) {
            with(builder) {
                // Small and Medium are created afresh on each getItems call and are not the same
                // instance as the initial Small() held in size.
                addRadioGroupDefault(
                    ::size,
                    ItemMapper.fromPairs(listOf("Small" to ButtonItem.Size.Small(), "Medium" to ButtonItem.Size.Medium())),
                )
                // The options come from every Kind entry, labelled by its enum name, so a new Kind
                // appears here without editing this call.
                addRadioGroupDefault(
                    ::kind,
                    ItemMapper.fromPairs(ButtonItem.Kind.entries.map { it.name to it }),
                )
                // Fill options are listed by hand, so only these thirteen values can be chosen
                // from this group.
                addRadioGroupDefault(
                    ::fill,
                    ItemMapper.fromPairs(listOf(
                        "SPECIAL" to ButtonItem.Fill.SPECIAL, "PRIMARY" to ButtonItem.Fill.PRIMARY, "PRIMARY_ADDITIONAL" to ButtonItem.Fill.PRIMARY_ADDITIONAL, "PRIMARY_NONE" to ButtonItem.Fill.PRIMARY_NONE,
                        "NICE" to ButtonItem.Fill.NICE, "NICE_ADDITIONAL" to ButtonItem.Fill.NICE_ADDITIONAL, "NICE_NONE" to ButtonItem.Fill.NICE_NONE,
                        "FOCUS" to ButtonItem.Fill.FOCUS, "FOCUS_ADDITIONAL" to ButtonItem.Fill.FOCUS_ADDITIONAL, "FOCUS_NONE" to ButtonItem.Fill.FOCUS_NONE,
                        "NOTE" to ButtonItem.Fill.NOTE, "NOTE_ADDITIONAL" to ButtonItem.Fill.NOTE_ADDITIONAL, "EXTRA_9" to ButtonItem.Fill.EXTRA_9,
                    )),
                )
                // textStyle is nullable: the "null" option leaves the preview without a text style.
                addRadioGroupDefault(
                    ::textStyle,
                    ItemMapper.fromPairs(listOf(
                        "null" to null, "ExtraBold_100EB" to R.style.ExtraBold_100EB, "Bold_100B" to R.style.Bold_100B, "Regular_100" to R.style.Regular_100,
                        "ExtraBold_135EB" to R.style.ExtraBold_135EB, "Bold_135B" to R.style.Bold_135B, "Regular_135" to R.style.Regular_135,
                    )),
                )
                // The enabled, loading and icon switches flip their flags directly, with no extra
                // updater.
                addSwitch(
                    ::enabled
                )
                addSwitch(
                    ::loading
                )
                addSwitch(
                    ::hasIcon
                )
                // The min-width switch also sets the width: 250 dp with it, the size's height less 15 without.
                addSwitch(
                    ::visible, ViewDimensionUpdater(this@ButtonDemoDelegate)
                )
            }
        }
    }
}
