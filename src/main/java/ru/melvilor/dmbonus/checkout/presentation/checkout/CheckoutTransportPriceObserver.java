package ru.melvilor.dmbonus.checkout.presentation.checkout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import kotlin.Pair;

import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

/**
 * This is a raw Observer. The value is expected to be a Pair<OrderTransport, Price>, and another
 * payload type fails with ClassCastException.
 */
public final class CheckoutTransportPriceObserver implements Observer {
    public final CheckoutFragment fragment;

    public CheckoutTransportPriceObserver(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        Pair<OrderTransport, Price> pair = (Pair<OrderTransport, Price>) it;
        // Null emissions are ignored.
        if (pair != null) {
            OrderTransport transport = pair.component1();
            Price price = pair.component2();

            CheckoutFragment fragment = this.fragment;

            CheckoutViewModel viewModel = fragment.getViewModel();

            GooglePayDelegate googlePayDelegate = viewModel.checkoutFlows.googlePayDelegate;

            FragmentActivity activity = fragment.getActivity();
            // Skips the update when the fragment has no activity, because the delegate call needs
            // one.
            if (activity != null) {
                googlePayDelegate.showDeliveryPrice(activity, transport.id, price);
            }
        }
    }
}
