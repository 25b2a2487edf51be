package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Настройки демо-экрана для [RadioItemDelegate]
 */
class RadioItemConfigBuilder(private val model: RadioItemDelegate) : (DelegateBuilder) -> Unit {

    /**
     * The controls shown depend on the model's kind, hasCaption and hasDescription at the time of
     * this call.
     */
    override fun invoke(builder: DelegateBuilder) {
        // The Button and ButtonIcon ids come from their class simpleName hash. A null simpleName
        // hashes to 0, and the text falls back to an empty string.
        builder.addRadioGroupDefault(
            state = model::kind,
            items = ItemMapper.toLabeledItems(
                listOf(
                    RadioItem.Kind.Simple,
                    RadioItem.Kind.SimpleTrailing,
                    RadioItem.Kind.Button(
                        null,
                        ButtonNarrowItem.State(
                            id = RadioItem.Kind.Button::class.simpleName.hashCode().toString(),
                            text = TextValueState(RadioItem.Kind.Button::class.simpleName.orEmpty()),
                            fill = ButtonNarrowItem.Fill.PRIMARY,
                            size = ButtonNarrowItem.Size.SMALL,
                            onClick = model::onButtonClick
                        )
                    ),
                    RadioItem.Kind.Hint(
                        title = TextValueState(RadioItem.Kind.Hint::class.simpleName.orEmpty()),
                        onClick = model::onHintClick
                    ),
                    RadioItem.Kind.ButtonIcon(
                        ButtonIconItem.State(
                            id = RadioItem.Kind.ButtonIcon::class.simpleName.hashCode().toString(),
                            shape = ButtonIconItem.Shape.ROUND,
                            fill = ButtonIconItem.Fill.NONE,
                            drawable = ImageValue.Res(R.drawable.ic_pin_store),
                            onClick = model::onButtonIconClick
                        )
                    ),
                    RadioItem.Kind.Complex(onClick = model::onButtonClick),
                    RadioItem.Kind.Payment()
                )
            )
        )

        // region RadioAlignment
        builder.addRadioGroup(
            state = model::radioAlignment,
            {},
            items = ItemMapper.fromPairs(
                RadioItem.RadioAlignment.entries.map { it.name.lowercase() to it }
            )
        )
        // endregion

        // region styles
        builder.addRadioGroup(
            state = model::titleStyle,
            {},
            items = ItemMapper.fromPairs(
                listOf(
                    "Regular_100_BaseDark" to TextStyleValue.Res(R.style.Regular_100_BaseDark),
                    "Regular_135_BaseDark" to TextStyleValue.Res(R.style.Regular_135_BaseDark),
                )
            )
        )

        // The caption style picker is offered only while hasCaption is on.
        if (model.hasCaption) {
            builder.addRadioGroup(
                state = model::captionStyle,
                {},
                items = ItemMapper.fromPairs(
                    listOf(
                        "Regular_70_BaseDark" to TextStyleValue.Res(R.style.Regular_70_BaseDark),
                        "Regular_125_BaseDark" to TextStyleValue.Res(R.style.Regular_125_BaseDark),
                    )
                )
            )
        }

        // The hint style picker exists only for the Hint kind.
        if (model.kind is RadioItem.Kind.Hint) {
            builder.addRadioGroup(
                state = model::hintStyle,
                {},
                items = ItemMapper.fromPairs(
                    listOf(
                        "Bold_100B_BaseDark" to TextStyleValue.Res(R.style.Bold_100B_BaseDark),
                        "Bold_135B_BaseDark" to TextStyleValue.Res(R.style.Bold_135B_BaseDark)
                    )
                )
            )
        }
        // endregion

        // region switches
        builder.addSwitch(state = model::isSelected, defaultValue = model.selected)
        // Only isSelected gets an explicit default, taken from model.selected.
        builder.addSwitch(state = model::isEnabled)
        builder.addSwitch(state = model::isLongTitle)
        builder.addSwitch(state = model::caption)
        if (model.hasCaption) builder.addSwitch(state = model::isLongCaption)

        // The kind is read once, so every check below sees the same value.
        val kind = model.kind
        // The trailing icon applies to both Button and Complex kinds.
        if (kind is RadioItem.Kind.Button || kind is RadioItem.Kind.Complex) {
            builder.addSwitch(state = model::hasTrailingIcon)
        }
        if (kind is RadioItem.Kind.Button) builder.addSwitch(state = model::isLongButton)
        if (kind is RadioItem.Kind.Hint) builder.addSwitch(state = model::hasHintIcon)
        if (kind is RadioItem.Kind.Hint) builder.addSwitch(state = model::isLongHint)
        // These switches are only for Payment. isLongDescription is also hidden until
        // hasDescription is on.
        if (kind is RadioItem.Kind.Payment) {
            builder.addSwitch(state = model::hasLeadingIcon)
            builder.addSwitch(state = model::hasRadio)
            builder.addSwitch(state = model::hasDescription)
            if (model.hasDescription) builder.addSwitch(state = model::isLongDescription)
            builder.addSwitch(state = model::hasButtonNarrow)
        }
        builder.addSwitch(state = model::hasDivider)
        builder.addSwitch(state = model::isIconTransparent)
        // endregion
    }
}
