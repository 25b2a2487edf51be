/*
 * Acts as a builder callback that adds three radio groups bound through property references to
 * TextListDelegate's listType, textStyle and maxLines.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus

internal class TextListSettingsAction(private val settings: TextListDelegate) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            val typeItems = ItemMapper.toLabeledItems(
                items = settings.types
            )
            // List types use the default variant, while the other two groups pass an empty
            // callback.
            addRadioGroupDefault(settings::listType, typeItems)

            // Each option combines a text style token with the primary text color through plus.
            val styleItems = ItemMapper.fromPairs(
                listOf(
                    "70"  to (TextStyleToken.Regular.f70 + ColorToken.Text.primary),
                    "160" to (TextStyleToken.Regular.f160 + ColorToken.Text.primary)
                )
            )
            addRadioGroup(settings::textStyle, {}, styleItems)

            // Labels map to the integer stored in maxLines; picking "Size 8" sets 8.
            val spaceItems = ItemMapper.fromPairs(
                listOf("Size 4" to 4, "Size 8" to 8)
            )
            addRadioGroup(settings::maxLines, {}, spaceItems)
        }
    }
}
