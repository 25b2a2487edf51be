/*
 * Dispatches one of two no-argument actions chosen by classId, running against target and
 * returning Unit. Case 0 treats target as a GoodsRecommendationsListItem.State and fires its
 * onView callback. Any other classId treats target as a SuccessPagePaymentViewModel and sets its
 * load state to PROGRESS.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.LoadState;
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPagePaymentViewModel;
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem;

public final class ActionCallback implements Function0 {
    public final int classId;
    public final Object target;

    public ActionCallback(Object obj, int i2) {
        this.classId = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                GoodsRecommendationsListItem.State state = (GoodsRecommendationsListItem.State) this.target;
                Function0<Unit> onView = state.getOnView();
                // onView is optional, so a null callback makes case 0 do nothing, and it still
                // returns Unit.
                if (onView != null) {
                    onView.invoke();
                }
                return Unit.INSTANCE;
            default:
                ((SuccessPagePaymentViewModel) this.target).setLoadState(LoadState.PROGRESS);
                return Unit.INSTANCE;
        }
    }
}
