/*
 * Runs on payment completion. It clears the order held by purchase analytics, then navigates to
 * the success-page order details for the view model's order transport. Finally it schedules the
 * paid snackbar.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator;
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod;

public final class OrderPayCompleteAction implements Function0 {
    public final OrderPayViewModel viewModel;

    public OrderPayCompleteAction(OrderPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        OrderPayViewModel orderPayViewModel = this.viewModel;
        orderPayViewModel.purchaseAnalytics.clearOrder();
        SuccessPageNavigator successPageNavigator = orderPayViewModel.navSuccessPage;
        OrderTransport orderTransport = orderPayViewModel.orderTransport;
        DeliveryMethod deliveryMethod2 = orderPayViewModel.deliveryTypeVariants;
        // A null delivery type falls back to pickup, so navigation always receives a method.
        if (deliveryMethod2 == null) {
            deliveryMethod2 = DeliveryMethod.PICKUP;
        }
        successPageNavigator.navigateToOrderDetails(orderTransport, deliveryMethod2);
        // The handler is bound to the main looper, so the snackbar task runs on the UI thread 500
        // ms later, whichever thread invoked this.
        new Handler(Looper.getMainLooper()).postDelayed(new OrderPayedMessageTask(orderPayViewModel), 500L);
        return Unit.INSTANCE;
    }
}
