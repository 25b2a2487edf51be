/*
 * Adapts an AddressApplyAction into a RadioItem.State listener that runs the action on every call
 * and ignores the state it receives.
 */
package ru.melvilor.dmbonus.cabinet.common.mapper

import ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.AddressApplyAction
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class DeliveryFilterCallback2(val callback: AddressApplyAction) : (RadioItem.State) -> Unit {

    override fun invoke(state: RadioItem.State) {
        callback.invoke()
    }
}
