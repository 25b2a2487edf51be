/*
 * Supplies a new AdaptiveSpacingItemDecoration on each call, sized by the spacing that
 * RecommendShelfItemMapper's companion reports.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration;

public final class ShelfSpacingDecorationFactory implements Function0<AdaptiveSpacingItemDecoration> {

    @Override // kotlin.jvm.functions.Function0
    public final AdaptiveSpacingItemDecoration invoke() {
        // Spacing is read at call time, so each new decoration gets the current value.
        return new AdaptiveSpacingItemDecoration(RecommendShelfItemMapper.Companion.getItemSpacing(), false);
    }
}
