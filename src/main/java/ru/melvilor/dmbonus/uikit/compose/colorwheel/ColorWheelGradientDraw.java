/*
 * Holds a gradient type and a color list, and acts as a two-argument draw function taking a
 * DrawScope and a thickness. Each call hands the type, the colors, the scope and the thickness to
 * DmColorWheelKt.drawGradientCircle and returns its result.
 */
package ru.melvilor.dmbonus.uikit.compose.colorwheel;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ColorWheelGradientDraw implements Function2<DrawScope, Float, Object> {
    public final DmColorWheelDefaults.GradientType gradientType;
    public final List colors;

    public ColorWheelGradientDraw(List colors, DmColorWheelDefaults.GradientType gradientType) {
        this.gradientType = gradientType;
        this.colors = colors;
    }

    @Override
    public final Object invoke(DrawScope $this$Canvas, Float thickness) {
        return DmColorWheelKt.drawGradientCircle(gradientType, colors, $this$Canvas, thickness);
    }
}
