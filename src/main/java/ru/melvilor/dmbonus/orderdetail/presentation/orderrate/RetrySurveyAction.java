/*
 * Reopens a review survey for an order. It emits true on the event flow, marks the view model
 * submitted and refreshes state, then opens the review survey if one is loaded.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderSurvey;

public final class RetrySurveyAction implements Function0<Unit> {
    public final OrderRateViewModel2 viewModel;
    public final String orderId;

    public RetrySurveyAction(OrderRateViewModel2 viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public final Unit invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        String orderId = this.orderId;
        orderRateViewModel2.eventFlow.tryEmit(Boolean.TRUE);
        orderRateViewModel2.isSubmitted = true;
        orderRateViewModel2.updateState();
        OrderSurvey orderSurvey = orderRateViewModel2.reviewSurvey;
        // With no loaded review survey, isSubmitted stays true. With one, it is cleared after the
        // survey opens, without another updateState call.
        if (orderSurvey != null) {
            orderRateViewModel2.surveyNavigator.openSurvey(orderId, orderSurvey);
            orderRateViewModel2.isSubmitted = false;
        }
        return Unit.INSTANCE;
    }
}
