/*
 * Kotlin one-argument function that keeps the colors, gradient width and progress state passed at
 * construction. Each invoke hands them, together with the incoming draw scope, to
 * ShimmerKt$shimmer$1.drawShimmerBrush.
 */
package ru.melvilor.dmbonus.uikit.compose.utils;

import androidx.compose.animation.core.n0;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;

public final class ShimmerDrawFunction implements Function1 {
    public final List colors;
    public final float gradientWidth;
    public final State progressState;

    public ShimmerDrawFunction(List colors, float gradientWidth, n0.a progressState) {
        this.colors = colors;
        this.gradientWidth = gradientWidth;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ContentDrawScope, or the cast throws ClassCastException.
        return ShimmerKt$shimmer$1.drawShimmerBrush(this.colors, this.gradientWidth, this.progressState, (ContentDrawScope) obj);
    }
}
