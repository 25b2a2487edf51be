/*
 * Shows a delivery price through Google Pay when a transport-and-price pair arrives. The pair is
 * split, and the GooglePayDelegate comes from the page presenter's payment process delegate. A
 * null pair, a missing presenter, no Google Pay delegate or a page without an activity each end
 * the update without showing anything.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import kotlin.Pair;

import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;

public final class TransportPriceObserver implements Observer<Pair<OrderTransport, Price>> {

    public final OrdersListPage page;

    public TransportPriceObserver(OrdersListPage ordersListPage) {
        this.page = ordersListPage;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Pair<OrderTransport, Price> pair) {
        if (pair != null) {
            OrderTransport orderTransport = pair.component1();
            Price price = pair.component2();
            OrdersListPage ordersListPage = this.page;
            // The presenter is read from the page on every update rather than captured when the
            // observer is built.
            OrdersListViewModel presenter = ordersListPage.presenter;
            if (presenter != null) {
                GooglePayDelegate googlePayDelegate = presenter.getPaymentProcessDelegate().getGooglePayDelegate();
                if (googlePayDelegate != null) {
                    FragmentActivity activity = ordersListPage.getActivity();
                    if (activity != null) {
                        // Only the transport's id reaches the delegate, together with the price
                        // from the same pair.
                        googlePayDelegate.showDeliveryPrice(activity, orderTransport.getId(), price);
                    }
                }
            }
        }
    }
}
