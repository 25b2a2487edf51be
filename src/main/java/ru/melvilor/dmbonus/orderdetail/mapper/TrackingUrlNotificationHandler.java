/*
 * Adapts a one-argument notification callback into a call that forwards the tracking link of the
 * captured order's transport company.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.order.Order;
import ru.melvilor.dmbonus.model.order.OrderDelivery;
import ru.melvilor.dmbonus.model.order.TransportCompany;

public final class TrackingUrlNotificationHandler implements Function1 {
    public final Function1 onTrackingUrl;
    public final Order order;

    public TrackingUrlNotificationHandler(Function1 onTrackingUrl, Order order) {
        this.onTrackingUrl = onTrackingUrl;
        this.order = order;
    }

    // The notification state is not used; only the tracking link is passed on.
    @Override
    public final Object invoke(Object trackingState) {
        Function1 callback = this.onTrackingUrl;
        // A null onTrackingUrl makes the handler do nothing beyond returning Unit.
        if (callback != null) {
            OrderDelivery delivery = this.order.getDelivery();
            TransportCompany transportCompany = delivery != null ? delivery.getTransportCompany() : null;
            String trackingUrl = transportCompany != null ? transportCompany.getTrackingUrl() : null;
            // A missing delivery, transport company or tracking link ends up as an empty string,
            // so the callback always receives non-null text.
            callback.invoke(trackingUrl == null ? "" : trackingUrl);
        }
        return Unit.INSTANCE;
    }
}
