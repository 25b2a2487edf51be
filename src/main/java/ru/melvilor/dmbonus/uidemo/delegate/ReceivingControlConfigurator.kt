/*
 * Builds the receiving-control demo's controls from the owner's properties, reaching them through
 * bound references. The owner must therefore expose fill, kind, selectedAddress, addresses,
 * enabled and isModule2Version to this class.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

internal class ReceivingControlConfigurator(val owner: ReceivingControlDelegate) : Function1<DelegateBuilder, Unit> {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            addRadioGroupDefault(
                owner::fill,
                ReceivingControlItemV2.Fill.entries.toLabeledItems()
            )
            addRadioGroup(
                owner::kind,
                { it.toString() },
                ReceivingControlItemV2.Kind.entries.toLabeledItems()
            )
            // The address options are read from owner.addresses when invoke runs, so a later
            // change to that list appears only when the controls are built again.
            addRadioGroup(
                owner::selectedAddress,
                { it.toString() },
                owner.addresses.toLabeledItems()
            )
            addSwitchDefaults(
                owner::enabled,
            )
            addSwitchDefaults(
                owner::isModule2Version,
            )
        }
    }
}
