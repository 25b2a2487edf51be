/*
 * Callback for a paid-order event that carries a pair of order transport and price. It asks the
 * basket lifecycle observer to show the delivery price for that order's id in the fragment's host
 * activity.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import androidx.fragment.app.FragmentActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basket.api.BasketLifecycleObserver;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class ShowPaymentSuccessHandler implements Function1 {
    public final OrderPayFragment fragment;
    public final BasketLifecycleObserver basketLifecycleObserver;

    public ShowPaymentSuccessHandler(OrderPayFragment fragment, BasketLifecycleObserver basketLifecycleObserver) {
        this.fragment = fragment;
        this.basketLifecycleObserver = basketLifecycleObserver;
    }

    @Override
    public final Object invoke(Object transportAndPrice) {
        OrderPayFragment orderPayFragment = this.fragment;
        BasketLifecycleObserver basketLifecycleObserver = this.basketLifecycleObserver;
        Pair pair = (Pair) transportAndPrice;
        // A null pair is ignored. Otherwise the casts require the first element to be an
        // OrderTransport and the second a Price.
        if (pair != null) {
            OrderTransport orderTransport = (OrderTransport) pair.component1();
            Price price = (Price) pair.component2();
            FragmentActivity activity = orderPayFragment.getActivity();
            // When the fragment has no activity, for example while detached, nothing is shown and
            // no error is raised.
            if (activity != null) {
                basketLifecycleObserver.showDeliveryPrice(activity, orderTransport.getId(), price);
            }
        }
        return Unit.INSTANCE;
    }
}
