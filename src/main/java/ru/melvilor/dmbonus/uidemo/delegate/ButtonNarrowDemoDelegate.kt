/*
 * Drives a demo of the narrow button. Mutable fields hold the current settings, and getItems
 * builds controls bound to those fields. toRecyclerItem turns the fields' current values into one
 * ButtonNarrowItem.State. onAction must run before getItems, or the controls receive a null
 * parent. Changing fill also calls FillColorHandler, which resolves a color and sends it to the
 * parent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem

class ButtonNarrowDemoDelegate(
    private val resManager: ResourceProvider
) : DemoDelegate, DemoActionHandler {

    /**
     * Set only by onAction. It stays null until then, and FillColorHandler skips its update while
     * it is null.
     */
    var parent: DemoStateUpdater? = null

    var textStyle: TextStyleValue? = null
    var hasStartIcon: Boolean = false
    var hasEndIcon: Boolean = false
    var multiline = false

    var fill = ButtonNarrowItem.Fill.PRIMARY
    var size = ButtonNarrowItem.Size.MEDIUM
    var enabled = true

    override fun toRecyclerItem(): RecyclerItem {

        val text = "text"
        // Used when multiline is on; with maxLines = 2 below, the button shows at most two lines
        // of it.
        val textM = "text text text text text text text" + "text text text text text text text text text" + "text text text text text text text text text"

        // Built fresh from the fields on each call, so it reflects whatever the controls last set.
        // Both icon slots use the same gear drawable when turned on.
        return ButtonNarrowItem.State(
            "melvilor_id_button_narrow_demo",
            TextValueState(if (multiline) textM else text, textStyle, maxLines = 2),
            fill,
            size,
            enabled,
            true,
            if (hasStartIcon) ImageValue.Res(R.drawable.ic_24_gear) else null,
            if (hasEndIcon) ImageValue.Res(R.drawable.ic_24_gear) else null,
            DpRectPresets.presetRect046
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(ButtonNarrowItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    @SuppressLint("ResourceAsColor")
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {

        addSwitch(::hasStartIcon)
        addSwitch(::hasEndIcon)
        addSwitch(::multiline)
        addRadioGroupDefault(::textStyle, ItemMapper.fromPairs(listOf("regular100" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100), "regular150" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_150))))

        addDelimiter()

        addRadioGroup(::fill, values = ItemMapper.fromPairs(listOf("PRIMARY" to ButtonNarrowItem.Fill.PRIMARY, "SPECIAL" to ButtonNarrowItem.Fill.SPECIAL)), onValueChange = FillColorHandler(this@ButtonNarrowDemoDelegate))
        // Only MEDIUM is offered.
        addRadioGroupDefault(::size, ItemMapper.fromPairs(listOf("MEDIUM" to ButtonNarrowItem.Size.MEDIUM)))
        addSwitch(::enabled)
    }.items

    // Tints the demo background to match the chosen fill.
    private class FillColorHandler(private val owner: ButtonNarrowDemoDelegate) : (ButtonNarrowItem.Fill) -> Unit {

        override fun invoke(fill: ButtonNarrowItem.Fill) {
            fill.let {

                // SPECIAL picks base_normal; every other fill, here PRIMARY, picks base_light4.
                val color = if (it == ButtonNarrowItem.Fill.SPECIAL) {

                    ru.melvilor.dmbonus.zoo.R.color.base_normal
                } else {

                    ru.melvilor.dmbonus.zoo.R.color.base_light4
                }

                // Reaches the outer class's private resManager, which is allowed because this
                // class is nested inside it.
                val colorInt = ContextCompat.getColor(owner.resManager.context, color)
                owner.parent?.updateSelectedIndex(colorInt)
            }
        }

    }

}
