/*
 * Builds the tag demo's settings controls by adding radio groups and switches to a
 * DelegateBuilder. Each control gets a property reference on tagDemo. Radio groups take
 * label-to-value lists, and switches use defaults. The single-colour icon switch depends on
 * tagDemo's state at the moment invoke runs.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagDemoConfigurator(
    val tagDemo: TagDemoDelegate,
) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) = builder.run {

        // Only this group uses the default variant, and its labelled items come from the Size
        // values through toLabeledItems rather than from explicit label pairs.
        addRadioGroupDefault(
            tagDemo::tagSize,
            listOf(
                TagItem.Size.Small,
                TagItem.Size.Large,
            ).toLabeledItems()
        )

        addRadioGroup(
            tagDemo::fill,
            values = listOf(
                "ADDITIONAL" to TagItem.Fill.ADDITIONAL,
                "ADDITIONAL_OUTLINED" to TagItem.Fill.ADDITIONAL_OUTLINED,
                "FOCUS" to TagItem.Fill.FOCUS,
                "SPECIAL" to TagItem.Fill.SPECIAL,
            ).fromPairs(),
        )

        // The long option joins eight comma-separated fragments into one string, set against the
        // single short value.
        addRadioGroup(
            tagDemo::text,
            values = listOf(
                "short text" to "value",
                "long text" to "1 value, " +
                    "2 value, " +
                    "3 value, " +
                    "4 value, " +
                    "1 value, " +
                    "2 value, " +
                    "3 value, " +
                    "4 value,",
            ).fromPairs(),
        )

        addRadioGroup(
            tagDemo::maxWidth,
            values = listOf(
                "WRAP_CONTENT" to ViewDimension.WrapContent,
                "107dp" to ViewDimension.Dp(107),
            ).fromPairs(),
        )

        addRadioGroup(
            tagDemo::isEnabled,
            values = listOf(
                "enabled" to true,
                "disabled" to false,
            ).fromPairs(),
        )

        addRadioGroup(
            tagDemo::maxLines,
            values = listOf(
                "2" to 2,
                "1" to 1,
            ).fromPairs(),
        )

        // Labels are each enum constant's name, so renaming a constant changes the label shown.
        addRadioGroup(
            tagDemo::closureArea,
            values = listOf(
                TagItem.ClosureArea.Party,
                TagItem.ClosureArea.Full
            ).map { it.name to it }.fromPairs(),
        )

        addSwitchDefaults(tagDemo::isCounter)
        addSwitchDefaults(tagDemo::leadingIcon)
        addSwitchDefaults(tagDemo::isSelected)
        addSwitchDefaults(tagDemo::selectedIcon)
        addSwitchDefaults(tagDemo::isClosable)
        addSwitchDefaults(tagDemo::isShadowed)

        // Both flags are read once per invoke, so this switch appears only if either one was
        // already true when the builder ran.
        if (tagDemo.selectedIcon || tagDemo.leadingIcon) {
            addSwitchDefaults(tagDemo::isSingleColorIcon)
        }
    }
}
