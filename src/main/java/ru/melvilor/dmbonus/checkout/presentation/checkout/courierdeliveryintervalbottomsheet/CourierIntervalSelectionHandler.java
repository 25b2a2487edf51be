package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

import kotlin.jvm.functions.Function3;

import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalBlock;
import ru.melvilor.dmbonus.model.basket.CourierInterval;

/**
 * Kotlin three-argument callback taking a day id, an interval id and an interval. The view model
 * is fixed at construction.
 */
public final class CourierIntervalSelectionHandler implements Function3 {

    public CourierIntervalSelectionHandler(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner) {
        this.owner = owner;
    }

    // Stores the selected interval in the block and refreshes it.
    @Override
    public final Object invoke(final Object dayId, final Object intervalId, final Object interval) {
        // The block is read at call time, so a replaced block gets the selection. Wrong types
        // throw ClassCastException, while nulls pass through.
        CourierIntervalBlock block = owner.intervalBlock;
        block.selectedDayId = (String) dayId;
        block.selectedIntervalId = (String) intervalId;
        block.selectedInterval = (CourierInterval) interval;
        // The refresh runs after all three fields are set, so it never sees a partial selection.
        block.update();
        return kotlin.Unit.INSTANCE;
    }

    public final ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel owner;

}
