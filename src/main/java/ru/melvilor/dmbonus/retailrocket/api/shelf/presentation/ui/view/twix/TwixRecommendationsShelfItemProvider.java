package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that returns TwixRecommendationsShelfItemView's default layout params each time it is
 * called.
 */
public final class TwixRecommendationsShelfItemProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TwixRecommendationsShelfItemView.defaultLayoutParams();
    }
}
