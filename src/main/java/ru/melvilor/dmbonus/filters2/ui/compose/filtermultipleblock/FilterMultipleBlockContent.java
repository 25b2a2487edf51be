/*
 * Composable-shaped callback that captures a content lambda and two ints. On each call it forwards
 * them, together with the composer and the change flags, to
 * DmFilterMultipleBlockKt.invokeShowMoreTagContent.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class FilterMultipleBlockContent implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> content;
    /**
     * intArg1 and intArg2 are passed through unchanged; nothing in this class reads meaning into
     * either int.
     */
    public final int intArg1;
    public final int intArg2;

    public FilterMultipleBlockContent(int intArg1, int intArg2, Function0<Unit> content) {
        this.content = content;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The callee's result is returned as this callback's own Unit result.
        return DmFilterMultipleBlockKt.invokeShowMoreTagContent(content, intArg1, intArg2, composer, changed);
    }
}
