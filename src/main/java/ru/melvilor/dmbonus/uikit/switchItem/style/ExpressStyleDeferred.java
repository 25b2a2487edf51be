/*
 * Defers creation of a tinted track drawable: the block and style type captured at construction
 * are passed to ExpressStyle.tintedTrackDrawable on every invoke, and the result is not cached.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExpressStyleDeferred implements Function0 {
    public final Function1 block;
    public final int styleType;

    public ExpressStyleDeferred(Function1 block, int styleType) {
        this.block = block;
        this.styleType = styleType;
    }

    @Override
    public final Object invoke() {
        Function1 block = this.block;
        return ExpressStyle.tintedTrackDrawable(this.styleType, block);
    }
}
