/*
 * Each non-null pair of transport and price is passed to the view model's Google Pay delegate,
 * which shows the delivery price on the fragment's activity.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import kotlin.Pair;

import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

/**
 * Observes the Google Pay delegate's pending payment (transport and price).
 */
public final class CheckoutTransportPriceObserver implements Observer<Pair<OrderTransport, Price>> {
    public final CheckoutFragment fragment;

    public CheckoutTransportPriceObserver(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Pair<OrderTransport, Price> it) {
        Pair<OrderTransport, Price> pair = it;
        // A null emission does nothing; otherwise the pair is split into the transport and its
        // price.
        if (pair != null) {
            OrderTransport transport = pair.component1();
            Price price = pair.component2();

            CheckoutFragment fragment = this.fragment;

            CheckoutViewModel viewModel = fragment.getViewModel();

            GooglePayDelegate googlePayDelegate = viewModel.checkoutFlows.googlePayDelegate;

            FragmentActivity activity = fragment.getActivity();
            // When the fragment has no activity the update is dropped, not kept for later.
            if (activity != null) {
                // Only the transport's id is passed on, together with the price.
                googlePayDelegate.showDeliveryPrice(activity, transport.getId(), price);
            }
        }
    }
}
