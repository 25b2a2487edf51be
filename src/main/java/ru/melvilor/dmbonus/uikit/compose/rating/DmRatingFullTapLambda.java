/*
 * Adapts a one-argument tap callback to DmRatingKt$DmRatingFull$1$1.onRatingClick. It pairs the
 * tapped Offset with the star layout, pointer scope, count, step size and listener captured in the
 * constructor. The fields are final, so each tap on one instance is measured against the same
 * layout.
 */
package ru.melvilor.dmbonus.uikit.compose.rating;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;

/**
 * Tap handler of the full rating: passes the tapped offset together with the captured star layout on.
 */
public final class DmRatingFullTapLambda implements Function1 {
    public final float $itemPadding;
    public final float $itemSpacing;
    public final float $itemWidth;
    public final Function1 $onRatingChanged;
    public final PointerInputScope $pointerScope;
    public final int $count;
    public final DmRatingDefaults.StepSize $stepSize;

    /**
     * onRatingClick takes the listener first and the offset last, unlike this constructor. The
     * three floats share a type, so keep their order matched.
     */
    public DmRatingFullTapLambda(float itemWidth, float itemSpacing, float itemPadding, int count, PointerInputScope pointerScope, Function1 onRatingChanged, DmRatingDefaults.StepSize stepSize) {
        this.$onRatingChanged = onRatingChanged;
        this.$pointerScope = pointerScope;
        this.$itemWidth = itemWidth;
        this.$itemSpacing = itemSpacing;
        this.$itemPadding = itemPadding;
        this.$count = count;
        this.$stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object o) {
        Offset offset = (Offset) o;
        return DmRatingKt$DmRatingFull$1$1.onRatingClick(this.$onRatingChanged, this.$pointerScope, this.$itemWidth, this.$itemSpacing, this.$itemPadding, this.$count, this.$stepSize, offset);
    }
}
