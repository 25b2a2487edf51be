/*
 * Produces a single-element list holding a new spacing decoration sized by
 * MainPageBlockMapper.SPACING_DP; every call builds a fresh list and a fresh decoration.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration;

public final class SpacingDecorationListProvider implements Function0 {

    @Override
    public final Object invoke() {
        return CollectionsKt.listOf(new AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP, false, 2, null));
    }
}
