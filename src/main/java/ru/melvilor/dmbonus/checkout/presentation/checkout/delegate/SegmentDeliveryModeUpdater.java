/*
 * Handles a segment choice in the alternative delivery control. It tells order analytics whether
 * the second segment was picked, works out an AlternativeDeliveryMode, and launches a coroutine in
 * the delegate's scope that applies that mode through AlternativeDeliveryModeSetter.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter;
import ru.melvilor.dmbonus.model.basket.BasketDelivery;
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SegmentDeliveryModeUpdater implements Function0<Unit> {
    public final AlternativeDeliveryDelegate presenter;
    public final SegmentedControlItem.Segment segment;

    public SegmentDeliveryModeUpdater(AlternativeDeliveryDelegate delegate, SegmentedControlItem.Segment segment) {
        presenter = delegate;
        this.segment = segment;
    }

    @Override
    public final Unit invoke() {
        OrderReporter orderReporter = presenter.getPurchaseAnalytics();
        SegmentedControlItem.Segment segment = SegmentedControlItem.Segment.SECOND;
        SegmentedControlItem.Segment segment2 = this.segment;
        // DEFAULT stays for any segment other than SECOND. It also stays for SECOND when the
        // delivery is null or is neither Pickup nor Courier.
        AlternativeDeliveryMode alternativeDeliveryMode = AlternativeDeliveryMode.DEFAULT;
        // Analytics is reported before the mode is worked out, with true only for SECOND.
        orderReporter.reportOrderFlag(segment2 == segment);
        // The second segment picks the one-day mode matching the current delivery type
        if (segment2 == segment) {
            // The delivery is read from the interactor at invoke time, so the mode follows the
            // current delivery type.
            BasketDelivery delivery = presenter.getDeliveryInteractor().getDelivery();
            if (delivery instanceof BasketDelivery.Pickup) {
                alternativeDeliveryMode = AlternativeDeliveryMode.PICKUP_IN_ONE_DAY;
            } else if (delivery instanceof BasketDelivery.Courier) {
                alternativeDeliveryMode = AlternativeDeliveryMode.COURIER_IN_ONE_DAY;
            }
        }
        // The mode is copied to a final local because the launched lambda may only capture
        // effectively final variables.
        final AlternativeDeliveryMode mode = alternativeDeliveryMode;
        BuildersKt.launch(presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AlternativeDeliveryModeSetter(presenter, mode).invoke(continuation));
        return Unit.INSTANCE;
    }
}
