/*
 * Handles dismissal of the order survey. For the thumbs or NPS stage it submits a DISMISS result
 * for the order under the matching survey type. In every case it then clears the stage, sets
 * isLoggedOut, drops the order number and refreshes state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.SurveyResult;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;

public final class SurveySubmitAction implements Function0<Unit> {
    public final OrderRateViewModel2 viewModel;
    public final String orderId;

    public SurveySubmitAction(OrderRateViewModel2 viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public final Unit invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        String orderId = this.orderId;
        SurveyOrderView.Stage stage = orderRateViewModel2.getStage();
        // The thumbs stage sends "like", the NPS stage sends "nps", and any other stage (or none)
        // sends nothing.
        String surveyType = stage == SurveyOrderView.Stage.THUMBS_UP_DOWN ? "like" : stage == SurveyOrderView.Stage.NPS ? "nps" : null;
        // Report the dismissal only for the stages that show a survey
        if (surveyType != null) {
            // The progress step emits true on the event flow once the submission runs. The
            // completion step does nothing.
            SurveyResult surveyResult = new SurveyResult("DISMISS", orderId);
            DoNothingAction onComplete = new DoNothingAction();
            ShowProgressAction showProgressAction = new ShowProgressAction(orderRateViewModel2);
            // Skipped while a request is in progress, so repeated dismissals start at most one
            // submission. The reset below still runs.
            if (!(orderRateViewModel2.requestState instanceof RequestState.Progress)) {
                orderRateViewModel2.safeSubscribe(null, new SurveySubmitAction2(orderRateViewModel2, surveyType, surveyResult, showProgressAction, onComplete));
            }
        }
        // The reset runs even when nothing was sent. For example, a null stage gives a null survey
        // type and comes straight here.
        orderRateViewModel2.setStage(null);
        orderRateViewModel2.isLoggedOut = true;
        orderRateViewModel2.orderNumber = null;
        orderRateViewModel2.updateState();
        return Unit.INSTANCE;
    }
}
