/*
 * Holds checked and enabled flags plus a color packed in a long, and acts as a one-argument draw
 * callback. Each invoke gives checked, enabled, color and the DrawScope to
 * DmRadioKt.drawRadioCircle and returns its result.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioBorderDraw implements Function1<DrawScope, Object> {
    public final boolean checked;
    public final boolean enabled;
    public final long color;

    public ReviewRadioBorderDraw(long color, boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
        this.color = color;
    }

    @Override
    public final Object invoke(DrawScope $this$drawBehind) {
        return DmRadioKt.drawRadioCircle(checked, enabled, color, $this$drawBehind);
    }
}
