/*
 * Submits a thumbs-up result for the order as a "like" survey, emitting true on the event flow
 * before anything else.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyAction;
import ru.melvilor.dmbonus.model.order.SurveyResult;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ThumbsUpSubmitAction implements Function0<Unit> {
    public final OrderRateViewModel2 viewModel;
    public final String orderId;

    public ThumbsUpSubmitAction(OrderRateViewModel2 viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public final Unit invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        String orderId = this.orderId;
        orderRateViewModel2.eventFlow.tryEmit(Boolean.TRUE);
        SurveyResult surveyResult = new SurveyResult("thumbsUp", orderId);
        // WhatIsFamilyAction, built with this view model and 1, fills the fourth slot of
        // SurveySubmitAction2. SurveySubmitAction uses that slot for its progress step, and
        // NoOpAction fills the completion slot.
        WhatIsFamilyAction whatIsFamilyAction = new WhatIsFamilyAction(orderRateViewModel2, 1);
        NoOpAction noOpAction = new NoOpAction();
        // While a request is in progress, submission is skipped, but the event flow has already
        // received true above.
        if (!(orderRateViewModel2.requestState instanceof RequestState.Progress)) {
            orderRateViewModel2.safeSubscribe(null, new SurveySubmitAction2(orderRateViewModel2, "like", surveyResult, whatIsFamilyAction, noOpAction));
        }
        return Unit.INSTANCE;
    }
}
