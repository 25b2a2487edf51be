/*
 * Opens the NPS survey for the given order id through the survey navigator, leaving stage and view
 * state untouched.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderSurvey;

public final class SendOrderSurveyAction implements Function0<Unit> {
    public final OrderRateViewModel2 viewModel;
    public final String orderId;

    public SendOrderSurveyAction(OrderRateViewModel2 viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public final Unit invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        String orderId = this.orderId;
        OrderSurvey orderSurvey = orderRateViewModel2.npsSurvey;
        // If no NPS survey has been loaded, nothing happens and no error is raised.
        if (orderSurvey != null) {
            orderRateViewModel2.surveyNavigator.openSurvey(orderId, orderSurvey);
        }
        return Unit.INSTANCE;
    }
}
