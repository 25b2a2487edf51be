/*
 * Adds the two controls for a TextFieldCodeDemoItem: a radio group that chooses between two
 * outlined fills, and a switch for its value flag. Both controls change that one host.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill

class TextFieldConfigurations(private val host: TextFieldCodeDemoItem) :
    (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            addRadioGroupDefault(
                TextFieldCodeDemoItem.TextFieldFillProperty(this@TextFieldConfigurations.host, TextFieldCodeDemoItem::class.java, "fill", "getFill()Lru/melvilor/dmbonus/uikit/textfield/tokens/TextFieldItemFill;", 0),
                ItemMapper.toLabeledItems(listOf<TextFieldItemFill>(TextFieldItemFill.AdditionalOutlined, TextFieldItemFill.SpecialOutlined))
            )

            // This switch takes a bound property reference to host.value directly rather than one
            // of the nested property classes.
            addSwitchDefaults(this@TextFieldConfigurations.host::value)
        }
    }
}
