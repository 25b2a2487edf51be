/*
 * Zero-argument callback whose action depends on the kind fixed at construction.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.main.delegates.PendingReviewsDelegate;
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem;

public final class BirthdaySecondActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public BirthdaySecondActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 runs the recommendations item's onView callback if one is set, then
                // returns Unit.
                GoodsRecommendationsListItem.State state = (GoodsRecommendationsListItem.State) this.target;
                Function0<Unit> onView = state.getOnView();
                if (onView != null) {
                    onView.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any other kind returns the delegate's lazily held scroll keepers, which forces
                // them to be created on the first call.
                return ((PendingReviewsDelegate) this.target).getScrollKeepersLazy().getValue();
        }
    }
}
