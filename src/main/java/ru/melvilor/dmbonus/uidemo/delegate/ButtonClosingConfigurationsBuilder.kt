/*
 * Sets up two radio-group controls on a DelegateBuilder when invoked. Size is bound through
 * addRadioGroupDefault, and kind through addRadioGroup. Each control offers every enum entry,
 * labelled by its lowercased name.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem

class ButtonClosingConfigurationsBuilder(
    private val state: ButtonClosingDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        builder.addRadioGroupDefault(
            property = state::size,
            mapper = ItemMapper.fromPairs(
                ButtonClosingItem.Size.entries.map { prop ->
                    prop.name.lowercase() to prop
                }
            )
        )
        // Kind is read through the property reference, and the empty callback does not change
        // state when a value is picked.
        builder.addRadioGroup(
            value = state::kind,
            onValueChange = { },
            values = ItemMapper.fromPairs(
                ButtonClosingItem.Kind.entries.map { prop ->
                    prop.name.lowercase() to prop
                }
            )
        )
    }
}
