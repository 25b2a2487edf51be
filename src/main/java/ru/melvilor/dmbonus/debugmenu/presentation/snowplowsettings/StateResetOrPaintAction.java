/*
 * No-argument action whose result depends on kind. Kind 0 sets a captured MutableState to false
 * and returns Unit. Any other value builds and returns a new fill Paint for a GoodsGridDecoration
 * target, so callers on that path get a Paint back rather than Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

import android.graphics.Paint;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.decoration.GoodsGridDecoration;
import androidx.compose.runtime.MutableState;

public final class StateResetOrPaintAction implements Function0 {
    public final int kind;
    public final Object target;

    public StateResetOrPaintAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                GoodsGridDecoration decoration = (GoodsGridDecoration) this.target;
                Paint paint = new Paint();
                // setColor takes the int held in the decoration's spanCount field as the colour.
                paint.setColor(decoration.spanCount);
                paint.setStyle(Paint.Style.FILL);
                return paint;
        }
    }
}
