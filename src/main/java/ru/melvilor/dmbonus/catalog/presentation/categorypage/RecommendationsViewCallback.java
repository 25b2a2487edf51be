/*
 * Kotlin no-argument callback that runs the onView action of a recommendations list item's state
 * when one is set, and returns Unit in either case.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem;

public final class RecommendationsViewCallback implements Function0<Unit> {
    public final GoodsRecommendationsListItem.State state;

    public RecommendationsViewCallback(GoodsRecommendationsListItem.State state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function0<Unit> onView = this.state.getOnView();
        // onView is optional; when it is null, invoking this callback does nothing.
        if (onView != null) {
            onView.invoke();
        }
        return Unit.INSTANCE;
    }
}
