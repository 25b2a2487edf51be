/*
 * Handles a slider change given as two floats. The first float goes into sliderState and the
 * second into debugOptionsState. Then, on the held scope, it launches ScrollToSliderValueEffect
 * with the first float, the fixed sliderStep, the values list and the LazyListState. sliderStep,
 * values and listState are fixed at construction, so every change scrolls against the same list
 * and step.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.foundation.lazy.LazyListState;


public final class SliderValueChangeHandler implements Function2 {
    public final float sliderStep;
    public final MutableFloatState debugOptionsState;
    public final LazyListState listState;
    public final MutableState sliderState;
    public final CoroutineScope scope;
    public final List values;

    public SliderValueChangeHandler(CoroutineScope scope, MutableState sliderState, MutableFloatState debugOptionsState, float sliderStep, List values, LazyListState listState) {
        this.scope = scope;
        this.sliderState = sliderState;
        this.debugOptionsState = debugOptionsState;
        this.sliderStep = sliderStep;
        this.values = values;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstObject, Object secondObject) {
        float firstValue = ((Float) firstObject).floatValue();
        float secondValue = ((Float) secondObject).floatValue();
        // Both states are written before the launch, so the scroll coroutine starts with the new
        // values already in place.
        this.sliderState.setValue(Float.valueOf(firstValue));
        this.debugOptionsState.setFloatValue(secondValue);
        // The effect gets the first float, not the second; the second only goes into
        // debugOptionsState.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugMenuFragment.ScrollToSliderValueEffect(firstValue, this.sliderStep, this.values, this.listState, null));
        return Unit.INSTANCE;
    }
}
