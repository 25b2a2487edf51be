/*
 * Chooses its result by kind alone, with no owner involved. Kind 0 builds a fresh
 * AdaptiveSpacingItemDecoration from 12 dp converted by DimensionUtils.toPx, passing false, 2 and
 * null as the remaining arguments. Any other kind returns TagDelegate's default tag background
 * color.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.TagDelegate;
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ZooSpacingOrTagSupplier implements Function0 {
    public final int kind;

    public ZooSpacingOrTagSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new AdaptiveSpacingItemDecoration(DimensionUtils.toPx(12f), false, 2, null);
            default:
                return TagDelegate.defaultTagBackgroundColor();
        }
    }
}
