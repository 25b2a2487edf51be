/*
 * Three-argument callback that copies a chosen courier interval into the view model's button
 * block. The first argument becomes the selected time and the second becomes the selected date, so
 * callers pass the interval id before the day id. Arguments of the wrong type throw
 * ClassCastException. The callback returns Unit.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

import kotlin.jvm.functions.Function3;

import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalButtonBlock;
import ru.melvilor.dmbonus.model.basket.CourierInterval;

public final class CourierIntervalSelectionHandlerAlt implements Function3 {

    public CourierIntervalSelectionHandlerAlt(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner) {
        this.owner = owner;
    }

    // Stores the selected interval in the block and refreshes it.
    @Override
    public final Object invoke(final Object intervalId, final Object dayId, final Object interval) {
        // The block is fetched from the view model on every call, not cached here.
        CourierIntervalButtonBlock block = owner.getButtonBlock();
        block.setSelectedDate((String) dayId);
        block.setSelectedTime((String) intervalId);
        block.setSelectedInterval((CourierInterval) interval);
        block.update();
        return kotlin.Unit.INSTANCE;
    }

    public final ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner;

}
