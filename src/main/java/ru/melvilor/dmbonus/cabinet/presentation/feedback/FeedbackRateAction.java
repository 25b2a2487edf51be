/*
 * Wraps one of two no-argument actions as a Kotlin function that returns Unit. Id 0 opens WhatsApp
 * through a FeedbackActions target, and any other id records a LIKE rating on an
 * OrderRateViewModel and moves its survey to the next stage.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderRatingType;
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;
import ru.melvilor.dmbonus.utils.ViewModelDisposables;

public final class FeedbackRateAction implements Function0 {
    // Selects which of the merged actions runs.
    public final int actionId;
    /**
     * Kept untyped and cast on each call, so a target whose type does not match the id causes a
     * ClassCastException.
     */
    public final Object target;

    public FeedbackRateAction(ViewModelDisposables viewModelDisposables, int i) {
        this.actionId = i;
        this.target = viewModelDisposables;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ((FeedbackActions) this.target).openWhatsapp();
                return Unit.INSTANCE;
            default:
                OrderRateViewModel orderRateViewModel = (OrderRateViewModel) this.target;
                // If the stored "rate_app" preference is false, the next stage is
                // TO_RATE_IN_PLAY_MARKET; if it is true, the survey goes straight to THANK_YOU.
                orderRateViewModel.stage = !orderRateViewModel.dmPreferences.getBoolean("rate_app") ? SurveyOrderView.Stage.TO_RATE_IN_PLAY_MARKET : SurveyOrderView.Stage.THANK_YOU;
                orderRateViewModel.submitRating(OrderRatingType.LIKE);
                orderRateViewModel.refreshSurveyState();
                // The order is cleared only when the flow ends at THANK_YOU. With "rate_app"
                // false, the order stays set while the stage is TO_RATE_IN_PLAY_MARKET.
                if (orderRateViewModel.stage == SurveyOrderView.Stage.THANK_YOU) {
                    orderRateViewModel.order = null;
                }
                return Unit.INSTANCE;
        }
    }
}
