/*
 * Returns 164 dp converted to pixels by dpToPx, boxed as an Object.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.jvm.functions.Function0;

public final class Dimen164Function implements Function0 {
    @Override
    public final Object invoke() {
        return ru.melvilor.dmbonus.utils.DimensionUtils.dpToPx(164);
    }
}
