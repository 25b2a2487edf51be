/*
 * Keeps a stroke width, a progress value and a color, and serves as a one-argument draw callback
 * on a DrawScope. Each invoke passes the width, the color, the progress and then the scope to
 * DmProductKt.drawSlashLine and returns its result.
 */
package ru.melvilor.dmbonus.uikit.compose.product;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class ProductBackgroundDraw implements Function1<DrawScope, Object> {
    public final float strokeWidth;
    public final long color;
    public final float progress;

    public ProductBackgroundDraw(float strokeWidth, float progress, long color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.progress = progress;
    }

    @Override
    public final Object invoke(DrawScope $this$drawBehind) {
        return DmProductKt.drawSlashLine(strokeWidth, color, progress, $this$drawBehind);
    }
}
