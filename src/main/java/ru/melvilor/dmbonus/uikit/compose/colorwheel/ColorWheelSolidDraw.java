/*
 * Keeps one color packed in a long. Each invoke with a DrawScope and a thickness passes the color,
 * the thickness and then the scope to DmColorWheelKt.drawSolidCircle, and returns what that call
 * returns.
 */
package ru.melvilor.dmbonus.uikit.compose.colorwheel;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function2;

public final class ColorWheelSolidDraw implements Function2<DrawScope, Float, Object> {
    public final long color;

    public ColorWheelSolidDraw(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(DrawScope $this$Canvas, Float thickness) {
        return DmColorWheelKt.drawSolidCircle(color, thickness, $this$Canvas);
    }
}
