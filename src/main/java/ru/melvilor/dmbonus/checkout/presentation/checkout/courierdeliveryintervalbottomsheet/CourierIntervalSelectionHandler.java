package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

import kotlin.jvm.functions.Function3;

import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalButtonBlock;
import ru.melvilor.dmbonus.model.basket.CourierInterval;

/**
 * Kotlin three-argument callback taking an interval id, a day id and an interval. The view model
 * is fixed at construction.
 */
public final class CourierIntervalSelectionHandler implements Function3 {

    public CourierIntervalSelectionHandler(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner) {
        this.owner = owner;
    }

    // Stores the selected interval in the block and refreshes it.
    @Override
    public final Object invoke(final Object intervalId, final Object dayId, final Object interval) {
        // The block is read at call time, so a replaced block gets the selection. Wrong types
        // throw ClassCastException, while nulls pass through.
        CourierIntervalButtonBlock block = owner.getButtonBlock();
        block.setSelectedDate((String) dayId);
        block.setSelectedTime((String) intervalId);
        block.setSelectedInterval((CourierInterval) interval);
        // The refresh runs after all three fields are set, so it never sees a partial selection.
        block.update();
        return kotlin.Unit.INSTANCE;
    }

    public final ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner;

}
