/*
 * Builds a new AdaptiveSpacingItemDecoration on every call, with 8 dp of spacing converted to
 * pixels and false as its second argument.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ZooSpacingDecorationFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new AdaptiveSpacingItemDecoration(DimensionUtils.dpToPx(8f), false);
    }
}
