/*
 * Handles a dislike in the order survey. It marks the rating as sent, moves to the sorry stage,
 * submits a DISLIKE rating and opens feedback. It then refreshes the survey state and clears the
 * order and the sent flag.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderRatingType;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;
import ru.melvilor.dmbonus.utils.BuildConfigChecks;

public final class DislikeSurveyAction implements Function0 {
    public final OrderRateViewModel viewModel;

    public DislikeSurveyAction(OrderRateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        OrderRateViewModel orderRateViewModel = this.viewModel;
        orderRateViewModel.isRatingSent = true;
        orderRateViewModel.stage = SurveyOrderView.Stage.SORRY;
        orderRateViewModel.submitRating(OrderRatingType.DISLIKE);
        // Kz builds open feedback through the cabinet navigator. Every other build uses the
        // multi-features facade with a null argument.
        if (BuildConfigChecks.isKzBuild(orderRateViewModel.buildConfigProvider)) {
            orderRateViewModel.navCabinet.openFeedback();
        } else {
            orderRateViewModel.navMultiFeaturesFacade.openFeedback(null);
        }
        orderRateViewModel.refreshSurveyState();
        // isRatingSent stays true only through submission, feedback and the refresh. Both resets
        // come last, so refreshSurveyState still sees the order.
        orderRateViewModel.order = null;
        orderRateViewModel.isRatingSent = false;
        return Unit.INSTANCE;
    }
}
