/*
 * Compose content callback that draws the filter submit button from a captured enabled flag, label
 * text, click action and long-click action. Only the composer from invoke is used, and the integer
 * argument is unboxed and ignored.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterTextContent implements Function2 {
    public final boolean $enabled;
    public final String $text;
    public final Function0 $onClick;
    public final Function0 $onLongClick;

    public FilterTextContent(boolean enabled, String text, int changed, Function0 onClick, Function0 onLongClick) {
        this.$enabled = enabled;
        this.$text = text;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The arguments keep the order enabled, text, click, long click, followed by the composer
        // and flags computed from 1. Swapping the two callbacks would swap the gestures they
        // answer.
        FiltersScreenKt.FilterSubmitButton(this.$enabled, this.$text, this.$onClick, this.$onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
