/*
 * Registers the payment-button demo's controls on a DelegateBuilder: a radio group bound to
 * state.variant, then switches for loading and enabled. Each control writes through a property
 * reference on the passed ButtonPayingDemoDelegate.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem

class ButtonPayingConfigurator(
    private val state: ButtonPayingDemoDelegate
) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        // state.defaultVariant comes first in the option list, so it is offered ahead of the fixed
        // variants, and it appears twice if it equals one of them.
        builder.addRadioGroupDefault(
            state::variant,
            ItemMapper.toLabeledItems(
                listOf(
                    state.defaultVariant,
                    ButtonPayingItem.Variant.CardAB,
                    ButtonPayingItem.Variant.Visa,
                    ButtonPayingItem.Variant.Master,
                    ButtonPayingItem.Variant.Mir,
                    ButtonPayingItem.Variant.Sbp,
                    ButtonPayingItem.Variant.Dolyame,
                    ButtonPayingItem.Variant.Mokka,
                    ButtonPayingItem.Variant.Sber,
                    ButtonPayingItem.Variant.Vanta,
                )
            )
        )
        builder.addSwitch(state::loading)
        builder.addSwitch(state::enabled)
    }
}
