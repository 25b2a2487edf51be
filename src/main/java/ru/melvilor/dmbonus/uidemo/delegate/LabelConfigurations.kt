/*
 * Adds the settings controls for a LabelDelegate: radio groups for size, text style and style,
 * then four switches for its boolean flags. Each control is bound through a property reference, so
 * the delegate's fields hold the chosen values.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItem

class LabelConfigurations(private val delegate: LabelDelegate) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            addRadioGroupDefault(
                property = delegate::size,
                mapper = listOf(
                    "24" to LabelItem.Size.Size24,
                    "32" to LabelItem.Size.Size32,
                ).fromPairs()
            )

            // These choices map to each token's value rather than to the token, so
            // delegate.textStyle holds the type of that value.
            addRadioGroupDefault(
                property = delegate::textStyle,
                mapper = listOf(
                    "Regular" to TextStyleToken.Regular.value,
                    "Bold" to TextStyleToken.Bold.value,
                    "ExtraBold" to TextStyleToken.ExtraBold.value,
                ).fromPairs()
            )

            // Not every label matches its enum name: "DEFAULT" selects ACCENT and
            // "SPECIAL-OUTLINED" selects OUTLINED. When changing an entry, search by the constant,
            // not the label.
            addRadioGroupDefault(
                property = delegate::style,
                mapper = listOf(
                    "DEFAULT" to LabelItem.Style.ACCENT,
                    "SPECIAL-OUTLINED" to LabelItem.Style.OUTLINED,
                    "PRIMARY_ADDITIONAL" to LabelItem.Style.PRIMARY_ADDITIONAL,
                    "NOTE" to LabelItem.Style.NOTE,
                    "NOTE_ADDITIONAL" to LabelItem.Style.NOTE_ADDITIONAL,
                    "BASE" to LabelItem.Style.BASE,
                    "ZOOZAVR" to LabelItem.Style.ZOOZAVR,
                    "NICE" to LabelItem.Style.NICE,
                ).fromPairs()
            )

            addSwitch(delegate::hasIcon)
            addSwitch(delegate::hasLink)
            addSwitch(delegate::matchParentWidth)
            addSwitch(delegate::longText)
        }
    }
}
