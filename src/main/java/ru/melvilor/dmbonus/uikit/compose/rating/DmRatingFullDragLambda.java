/*
 * Adapts a two-argument drag callback to DmRatingKt$DmRatingFull$2$1.onRatingDrag. The constructor
 * captures the star layout, pointer scope, count, step size and rating listener once. Each invoke
 * pairs them with the current pointer change and drag amount. All fields are final, so every drag
 * event of one instance uses the same layout.
 */
package ru.melvilor.dmbonus.uikit.compose.rating;

import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Drag handler of the full rating: passes the pointer change and drag amount together with the captured star layout on.
 */
public final class DmRatingFullDragLambda implements Function2 {
    public final float $itemPadding;
    public final float $itemSpacing;
    public final float $itemWidth;
    public final Function1 $onRatingChanged;
    public final PointerInputScope $pointerScope;
    public final int $count;
    public final DmRatingDefaults.StepSize $stepSize;

    /**
     * Constructor and call orders differ, and the three floats share a type, so a swapped width,
     * spacing or padding would compile unnoticed.
     */
    public DmRatingFullDragLambda(float itemWidth, float itemSpacing, float itemPadding, int count, PointerInputScope pointerScope, Function1 onRatingChanged, DmRatingDefaults.StepSize stepSize) {
        this.$pointerScope = pointerScope;
        this.$itemWidth = itemWidth;
        this.$itemSpacing = itemSpacing;
        this.$itemPadding = itemPadding;
        this.$count = count;
        this.$stepSize = stepSize;
        this.$onRatingChanged = onRatingChanged;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PointerInputChange change = (PointerInputChange) o;
        // Unboxing a null drag amount throws NullPointerException, and a value of another type
        // fails its cast.
        float dragAmount = (Float) o1;
        return DmRatingKt$DmRatingFull$2$1.onRatingDrag(this.$pointerScope, this.$itemWidth, this.$itemSpacing, this.$itemPadding, this.$count, this.$stepSize, this.$onRatingChanged, change, dragAmount);
    }
}
