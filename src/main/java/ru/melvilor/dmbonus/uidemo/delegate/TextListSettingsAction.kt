package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus

/**
 * Adds the text list controls to the builder. Every control reads and writes the same settings
 * instance, so a pick changes what that delegate renders next.
 */
class TextListSettingsAction(private val settings: TextListDelegate) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            val variant = ListTypeProperty(settings, TextListDelegate::class.java, "variant", "getVariant()Lru/melvilor/dmbonus/uikit/textlist/TextListItem\$Type;", 0)
            // The radio labels come from settings.types, so the group offers exactly the types
            // that list holds.
            val typeItems = ItemMapper.toLabeledItems(
                items = settings.types
            )
            addRadioGroupDefault(
                builder = builder,
                property = variant,
                variants = typeItems
            )

            val style = TextStyleProperty(settings, TextListDelegate::class.java, "textStyle", "getTextStyle()Lru/melvilor/dmbonus/uikit/TextStyleValue;", 0)
            // Each choice pairs a text size with the primary text colour. The label names only the
            // size.
            val styleItems = ItemMapper.fromPairs(
                listOf(
                    "70"  to (TextStyleToken.Regular.f70 + ColorToken.Text.primary),
                    "160" to (TextStyleToken.Regular.f160 + ColorToken.Text.primary)
                )
            )
            addRadioGroup(style, coil.compose.g(1), styleItems)

            val space = MaxLinesProperty(settings, TextListDelegate::class.java, "spacingLine", "getSpacingLine()I", 0)
            // The group shows "Size 4" and "Size 8" but stores the plain numbers 4 and 8 as
            // spacingLine.
            val spaceItems = ItemMapper.fromPairs(
                listOf("Size 4" to 4, "Size 8" to 8)
            )
            addRadioGroup(space, coil.compose.g(1), spaceItems)
        }
    }
}
