/*
 * Fills a DelegateBuilder with the settings controls for a radio item demo: first a radio group
 * choosing the item kind, then radio groups for alignment and text styles, then switches. Every
 * control is bound to a property reference on the model, so the control reads and writes that
 * property. Several controls are added only when the model's hasCaption, kind or hasDescription
 * match at the time of the call, so the set of controls reflects those values as they were when
 * invoke ran. The Button, Hint, ButtonIcon and Complex kinds get click handlers built around the
 * same model.
 */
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

    override fun invoke(builder: DelegateBuilder) {
        // Seven kinds are offered. The Button and ButtonIcon states take their id from the hash
        // code of their class's simple name, turned into a string. The Button caption and the Hint
        // text show that simple name, or an empty string if it is null.
        builder.addRadioGroupDefault(
            model::kind,
            ItemMapper.toLabeledItems(
                listOf(
                    RadioItem.Kind.Simple,
                    RadioItem.Kind.SimpleTrailing,
                    RadioItem.Kind.Button(
                        null,
                        ButtonNarrowItem.State(
                            id = RadioItem.Kind.Button::class.simpleName.hashCode().toString(),
                            caption = TextValueState(RadioItem.Kind.Button::class.simpleName.orEmpty()),
                            fill = ButtonNarrowItem.Fill.PRIMARY,
                            size = ButtonNarrowItem.Size.SMALL,
                            onClick = ButtonClickRef(model)
                        )
                    ),
                    RadioItem.Kind.Hint(
                        hint = TextValueState(RadioItem.Kind.Hint::class.simpleName.orEmpty()),
                        onClick = RadioHintClickHandler(model)
                    ),
                    RadioItem.Kind.ButtonIcon(
                        ButtonIconItem.State(
                            id = RadioItem.Kind.ButtonIcon::class.simpleName.hashCode().toString(),
                            shape = ButtonIconItem.Shape.ROUND,
                            fill = ButtonIconItem.Fill.NONE,
                            icon = ImageValue.Res(R.drawable.ic_pin_store),
                            onClick = ButtonIconClickRef(model)
                        )
                    ),
                    RadioItem.Kind.Complex(onClick = OnButtonClickReference(model)),
                    RadioItem.Kind.Payment()
                )
            )
        )

        // region RadioAlignment
        builder.addRadioGroup(
            value = model::radioAlignment,
            {},
            values = ItemMapper.fromPairs(
                RadioItem.RadioAlignment.entries.map { it.name.lowercase() to it }
            )
        )
        // endregion

        // region styles
        builder.addRadioGroup(
            value = model::titleStyle,
            {},
            values = ItemMapper.fromPairs(
                listOf(
                    "Regular_100_BaseDark" to TextStyleValue.Res(R.style.Regular_100_BaseDark),
                    "Regular_135_BaseDark" to TextStyleValue.Res(R.style.Regular_135_BaseDark),
                )
            )
        )

        // The caption style group appears only while hasCaption is true; the isLongCaption switch
        // further down follows the same rule.
        if (model.hasCaption) {
            builder.addRadioGroup(
                value = model::captionStyle,
                {},
                values = ItemMapper.fromPairs(
                    listOf(
                        "Regular_70_BaseDark" to TextStyleValue.Res(R.style.Regular_70_BaseDark),
                        "Regular_125_BaseDark" to TextStyleValue.Res(R.style.Regular_125_BaseDark),
                    )
                )
            )
        }

        // The hint style group appears only when the current kind is Hint. For example, after
        // switching kind from Simple to Hint, this group is missing until invoke runs again.
        if (model.kind is RadioItem.Kind.Hint) {
            builder.addRadioGroup(
                value = model::hintStyle,
                {},
                values = ItemMapper.fromPairs(
                    listOf(
                        "Bold_100B_BaseDark" to TextStyleValue.Res(R.style.Bold_100B_BaseDark),
                        "Bold_135B_BaseDark" to TextStyleValue.Res(R.style.Bold_135B_BaseDark)
                    )
                )
            )
        }
        // endregion

        // region switches
        builder.addSwitch(value = model::isSelected)
        // Each switch starts from the model's current value (isSelected from the item's selection).
        builder.addSwitch(value = model::isEnabled)
        builder.addSwitch(value = model::isLongTitle)
        builder.addSwitch(value = model::hasCaption)
        if (model.hasCaption) builder.addSwitch(value = model::isLongCaption)

        // Reading kind once means every check below tests the same value.
        val kind = model.kind
        // Only the Button and Complex kinds offer a trailing icon switch; Button also gets
        // isLongButton, and Hint gets hasHintIcon and isLongHint.
        if (kind is RadioItem.Kind.Button || kind is RadioItem.Kind.Complex) {
            builder.addSwitch(value = model::hasTrailingIcon)
        }
        if (kind is RadioItem.Kind.Button) builder.addSwitch(value = model::isLongButton)
        if (kind is RadioItem.Kind.Hint) builder.addSwitch(value = model::hasHintIcon)
        if (kind is RadioItem.Kind.Hint) builder.addSwitch(value = model::isLongHint)
        // Payment adds four switches, or five when hasDescription is true, because
        // isLongDescription depends on it.
        if (kind is RadioItem.Kind.Payment) {
            builder.addSwitch(value = model::hasLeadingIcon)
            builder.addSwitch(value = model::hasRadio)
            builder.addSwitch(value = model::hasDescription)
            if (model.hasDescription) builder.addSwitch(value = model::isLongDescription)
            builder.addSwitch(value = model::hasButtonNarrow)
        }
        // The divider and icon transparency switches are added for every kind and come after all
        // the kind-specific switches.
        builder.addSwitch(value = model::hasDivider)
        builder.addSwitch(value = model::isIconTransparent)
        // endregion
    }
}
