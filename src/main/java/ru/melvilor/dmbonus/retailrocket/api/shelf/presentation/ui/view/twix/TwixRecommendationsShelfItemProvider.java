package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams;

/**
 * Supplier of TwixRecommendationsShelfItemView's default layout params: new ones on each call.
 */
public final class TwixRecommendationsShelfItemProvider implements Function0<DefaultViewModifierParams> {
    @Override // kotlin.jvm.functions.Function0
    public final DefaultViewModifierParams invoke() {
        return new DefaultViewModifierParams();
    }
}
