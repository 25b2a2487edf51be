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
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.zoo.R

class RadioItemDelegate(
    val navDialog: DialogNavigator,
    val resManager: ResourceProvider,
) : DemoDelegate, DemoActionHandler {

    /**
     * Stays null until onAction runs. Until then getItems passes null to buildDelegate, and
     * toRecyclerItem skips the parent update.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Long variants append 51 numbers to the title and caption, 26 to the button label and
     * description, and 16 to the hint.
     */
    var useLongTitle = false
    var hasCaption = false
    var longCaption = false
    var selected = false
    var visible = false
    var hasDescription = false
    var hasButton = false
    var longButtonLabel = false
    var longHintLabel = false
    var longDescription = false
    var hasIcon = false
    var checked = false
    var hintIcon = false
    var paymentIcon = false
    var enabled = true
    var titleVisible = true
    var kind: RadioItem.Kind = RadioItem.Kind.Simple
    var alignment: RadioItem.RadioAlignment = RadioItem.RadioAlignment.Center
    var titleStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Regular_100_BaseDark)
    var captionStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Regular_70_BaseDark)
    var hintStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Bold_100B_BaseDark)

    /**
     * Example: padWithSpaces(3, "caption") gives "caption 0 1 2 3", so a count of 50 appends 51
     * numbers.
     */
    companion object {
        // Lengthens the text by appending the numbers 0..number separated by spaces
        private fun padWithSpaces(number: Int, text: String) = text + " " + (0..number).joinToString(" ")
    }

    override val type: ItemType
        get() = ItemType.UiKitElementType(RadioItem::class.java)

    override fun getItems(): List<DemoItem> {
        val builder = RadioItemBuilder(this)
        val delegate = buildDelegate(parent, builder)
        return delegate.items
    }

    /**
     * Only records the updater. Later getItems and toRecyclerItem calls read it.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    private fun onButtonClick() {
    }

    private fun onRadioItemClick(state: RadioItem.State) {
    }

    /**
     * Builds a new state from the current toggles on every call. kind is a mutable property, so
     * the when branches cannot smart cast it and cast it explicitly. Only Hint, Button, Complex
     * and Payment are rewritten. Any other kind passes through unchanged. hasIcon reaches only the
     * Button and Complex right container, while Hint and Payment use hintIcon and paymentIcon
     * instead. The Payment button id comes from the class name's hash, so it stays the same across
     * calls.
     */
    override fun toRecyclerItem(): RecyclerItem {
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.base500))

        return RadioItem.State(
            id = "melvilor_id_radio_ui_demo",
            title = TextValueState(
                text = if (useLongTitle) padWithSpaces(
                    50,
                    RadioItem::class.simpleName ?: ""
                ) else RadioItem::class.simpleName ?: "",
                style = titleStyle
            ),
            caption = if (hasCaption) TextValueState(
                text = if (longCaption) padWithSpaces(50, "caption") else "caption",
                style = captionStyle
            ) else null,
            kind =
                (if (hasIcon) ImageValue.Res(R.drawable.ic_pin_store) else null).let { icon ->
                    when (kind) {
                        is RadioItem.Kind.Hint -> (kind as RadioItem.Kind.Hint).copy(
                            icon = if (hintIcon) ImageValue.Res(R.drawable.ic_pin_store) else null,
                            hint = (kind as RadioItem.Kind.Hint).hint.copy(
                                text = if (longHintLabel) padWithSpaces(15, RadioItem.Kind.Hint::class.simpleName ?: "") else RadioItem.Kind.Hint::class.simpleName ?: "",
                                style = hintStyle
                            )
                        )
                        is RadioItem.Kind.Button -> (kind as RadioItem.Kind.Button).copy(
                            rightContainer = icon,
                            button = (kind as RadioItem.Kind.Button).button.copy(
                                text = TextValueState(
                                    if (longButtonLabel) padWithSpaces(25, RadioItem.Kind.Button::class.simpleName ?: "") else RadioItem.Kind.Button::class.simpleName ?: ""
                                )
                            )
                        )
                        is RadioItem.Kind.Complex -> (kind as RadioItem.Kind.Complex).copy(
                            rightContainer = icon
                        )
                        is RadioItem.Kind.Payment -> (kind as RadioItem.Kind.Payment).copy(
                            icon = if (paymentIcon) ImageValue.Res(R.drawable.ic_pin_store) else null,
                            description = if (hasDescription) TextValueState(
                                (if (longDescription) padWithSpaces(25, "description") else "description")
                            ) else null,
                            isTitleVisible = titleVisible,
                            button = if (hasButton) ButtonNarrowItem.State(
                                id = RadioItem.Kind.Button::class.simpleName.hashCode().toString(),
                                text = TextValueState(RadioItem.Kind.Button::class.simpleName ?: ""),
                                fill = ButtonNarrowItem.Fill.PRIMARY,
                                size = ButtonNarrowItem.Size.SMALL,
                                onClick = ::onButtonClick
                            ) else null
                        )
                        else -> kind
                    }
                },
            selected = selected,
            checked = checked,
            enabled = enabled,
            visible = visible,
            alignment = alignment,
            onClick = ::onRadioItemClick
        )
    }
}
