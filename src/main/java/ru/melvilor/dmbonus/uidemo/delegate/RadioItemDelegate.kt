/*
 * Drives a demo screen for the radio item UI component, where a set of mutable toggles decides how
 * a single RadioItem.State is built. onAction stores the state updater it is given. getItems hands
 * this delegate to a config builder and returns whatever buildDelegate produces. toRecyclerItem
 * turns the current toggles into a fresh state on each call, and both click callbacks only show
 * toasts through the dialog navigator. Until onAction has run, parent is null, so earlier calls
 * pass null to buildDelegate and skip the updater call.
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
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Serves as both the demo's item source and its action handler, so the same instance receives the
 * parent and later renders with it.
 */
class RadioItemDelegate(
    val navDialog: DialogNavigator,
    val resManager: ResourceProvider,
) : DemoDelegate, DemoActionHandler {

    /**
     * Set only by onAction, and it stays null until then.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Toggles read by toRecyclerItem. The defaults give a short-titled, enabled, unselected Simple
     * item with a centered radio, no caption and no divider.
     */
    var isLongTitle = false
    var hasCaption = false
    var isLongCaption = false
    var isSelected = false
    var isIconTransparent = false
    var hasDescription = false
    var hasButtonNarrow = false
    var isLongButton = false
    /**
     * isLongHint affects only the Hint kind, while isLongButton affects only Button, and the
     * description flags affect only Payment.
     */
    var isLongHint = false
    var isLongDescription = false
    var hasTrailingIcon = false
    var hasDivider = false
    var hasHintIcon = false
    var hasLeadingIcon = false
    var isEnabled = true
    /**
     * Forwarded only to the Payment kind; the other kinds ignore it.
     */
    var hasRadio = true
    /**
     * The default Simple kind falls into the else branch of toRecyclerItem and is returned
     * unchanged.
     */
    var kind: RadioItem.Kind = RadioItem.Kind.Simple
    var radioAlignment: RadioItem.RadioAlignment = RadioItem.RadioAlignment.Center
    /**
     * hintStyle applies only to the Hint kind, and captionStyle only takes effect when hasCaption
     * is true.
     */
    var titleStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Regular_100_BaseDark)
    var captionStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Regular_70_BaseDark)
    var hintStyle: TextStyleValue.Res = TextStyleValue.Res(R.style.Bold_100B_BaseDark)

    companion object {
        // Lengthens the text by appending the numbers 0..number separated by spaces
        private fun padWithSpaces(number: Int, text: String) = text + " " + (0..number).joinToString(" ")
    }

    /**
     * The type is keyed on the RadioItem class, which ties this delegate to that component.
     */
    override fun getType(): ItemType =
        ItemType.UiKitElementType(RadioItem::class.java)

    override fun getItems(): List<DemoItem> {
        // The builder is given this delegate itself, and the items are rebuilt from scratch on
        // every call.
        val builder = RadioItemConfigBuilder(this)
        val delegate = buildDelegate(parent, builder)
        return delegate.items
    }

    override fun onAction(parent: DemoStateUpdater) {
        // This only stores the updater. Nothing is redrawn here.
        this.parent = parent
    }

    /**
     * Wired as onClick of the narrow button that the Payment kind adds when hasButtonNarrow is
     * set.
     */
    private fun onButtonClick() {
        navDialog.showToast("onButtonClick")
    }

    /**
     * Wired as the radio item's own onClick, and it shows the same fixed toast whatever state it
     * receives.
     */
    private fun onRadioItemClick(state: RadioItem.State) {
        navDialog.showToast("onRadioItemClick")
    }

    /**
     * Builds a new state from the current toggles on every call. kind is a mutable property, so
     * the when branches cannot smart cast it and cast it explicitly. Only Hint, Button, Complex
     * and Payment are rewritten. Any other kind passes through unchanged. hasTrailingIcon reaches
     * only the Button and Complex trailing icon, while Hint and Payment use hasHintIcon and
     * hasLeadingIcon instead. The Payment button id comes from the class name's hash, so it stays the same across
     * calls.
     */
    override fun toRecyclerItem(): RecyclerItem {
        // Resolves a color through the resource provider's context and passes it to the parent,
        // which makes this a no-op while parent is null.
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.base500))

        // The id is a fixed literal, so every rebuilt state carries the same id. If simpleName is
        // null, the title falls back to an empty string in both the short and long forms.
        return RadioItem.State(
            id = "melvilor_id_radio_ui_demo",
            title = TextValueState(
                value = if (isLongTitle) padWithSpaces(
                    50,
                    RadioItem::class.simpleName ?: ""
                ) else RadioItem::class.simpleName ?: "",
                style = titleStyle
            ),
            caption = if (hasCaption) TextValueState(
                value = if (isLongCaption) padWithSpaces(50, "caption") else "caption",
                style = captionStyle
            ) else null,
            kind =
                (if (hasTrailingIcon) ImageValue.Res(R.drawable.ic_pin_store) else null).let { icon ->
                    when (kind) {
                        is RadioItem.Kind.Hint -> (kind as RadioItem.Kind.Hint).copy(
                            hintIcon = if (hasHintIcon) ImageValue.Res(R.drawable.ic_pin_store) else null,
                            hint = (kind as RadioItem.Kind.Hint).hint.copy(
                                value = if (isLongHint) padWithSpaces(15, RadioItem.Kind.Hint::class.simpleName ?: "") else RadioItem.Kind.Hint::class.simpleName ?: "",
                                style = hintStyle
                            )
                        )
                        is RadioItem.Kind.Button -> (kind as RadioItem.Kind.Button).copy(
                            trailingIcon = icon,
                            button = (kind as RadioItem.Kind.Button).button.copy(
                                caption = TextValueState(
                                    if (isLongButton) padWithSpaces(25, RadioItem.Kind.Button::class.simpleName ?: "") else RadioItem.Kind.Button::class.simpleName ?: ""
                                )
                            )
                        )
                        is RadioItem.Kind.Complex -> (kind as RadioItem.Kind.Complex).copy(
                            trailingIcon = icon
                        )
                        is RadioItem.Kind.Payment -> (kind as RadioItem.Kind.Payment).copy(
                            leadingIcon = if (hasLeadingIcon) ImageValue.Res(R.drawable.ic_pin_store) else null,
                            description = if (hasDescription) TextValueState(
                                (if (isLongDescription) padWithSpaces(25, "description") else "description")
                            ) else null,
                            hasRadio = hasRadio,
                            button = if (hasButtonNarrow) ButtonNarrowItem.State(
                                id = RadioItem.Kind.Button::class.simpleName.hashCode().toString(),
                                caption = TextValueState(RadioItem.Kind.Button::class.simpleName ?: ""),
                                fill = ButtonNarrowItem.Fill.PRIMARY,
                                size = ButtonNarrowItem.Size.SMALL,
                                onClick = ::onButtonClick
                            ) else null
                        )
                        else -> kind
                    }
                },
            isSelected = isSelected,
            hasDivider = hasDivider,
            isEnabled = isEnabled,
            isIconTransparent = isIconTransparent,
            radioAlignment = radioAlignment,
            onClick = ::onRadioItemClick
        )
    }
}
