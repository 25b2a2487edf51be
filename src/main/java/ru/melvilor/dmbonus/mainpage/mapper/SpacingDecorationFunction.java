/*
 * Builds a new PromoBlockMapper.SpacingItemDecoration on each invoke; nothing is cached.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.jvm.functions.Function0;

public final class SpacingDecorationFunction implements Function0 {
    @Override
    public final Object invoke() {
        return new PromoBlockMapper.SpacingItemDecoration();
    }
}
