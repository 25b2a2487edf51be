/*
 * Wraps one of two no-argument actions as a Kotlin function that returns Unit. Id 0 opens Viber
 * through a FeedbackActions target, and every other id dismisses the order survey on an
 * OrderRateViewModel target.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderRatingType;
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;
import ru.melvilor.dmbonus.utils.ViewModelDisposables;

public final class FeedbackAction implements Function0 {
    // Selects which of the merged actions runs.
    public final int actionId;
    /**
     * Stored untyped and cast on each invoke, so the target's real type must match the id, or a
     * ClassCastException is thrown.
     */
    public final Object target;

    public FeedbackAction(ViewModelDisposables viewModelDisposables, int i) {
        this.actionId = i;
        this.target = viewModelDisposables;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ((FeedbackActions) this.target).openViber();
                return Unit.INSTANCE;
            // Any id other than 0 lands here; for example, 1 and 5 both dismiss. The order is
            // dropped and the state is refreshed before the DISMISS rating is submitted.
            default:
                OrderRateViewModel orderRateViewModel = (OrderRateViewModel) this.target;
                orderRateViewModel.order = null;
                orderRateViewModel.stage = SurveyOrderView.Stage.THUMBS_UP_DOWN;
                orderRateViewModel.refreshSurveyState();
                orderRateViewModel.submitRating(OrderRatingType.DISMISS);
                return Unit.INSTANCE;
        }
    }
}
