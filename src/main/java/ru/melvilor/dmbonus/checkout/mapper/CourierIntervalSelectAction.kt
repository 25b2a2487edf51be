/*
 * Binds one courier interval to a selection callback for a radio item; the radio state is ignored,
 * and each call passes the interval's id and the interval.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.TimeSelectedFunction
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class CourierIntervalSelectAction(
    private val onSelect: TimeSelectedFunction,
    private val interval: CourierInterval,
) : (RadioItem.State) -> Unit {
    override fun invoke(radioState: RadioItem.State) {
        onSelect(interval.id, interval)
    }
}
