/*
 * Composable-shaped callback with two modes, chosen by the constructor used. Kind 0 renders a
 * FilterBlock.RangeBlock through DmFilterRangeBlockKt.invokeContent; kind 1 renders a
 * DmRequestDefaults.State through DmRequestKt.dmRequestState. The modifier and both ints are
 * forwarded in either mode.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterrangeblock;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock;
import ru.melvilor.dmbonus.uikit.compose.request.DmRequestDefaults;
import ru.melvilor.dmbonus.uikit.compose.request.DmRequestKt;
import androidx.compose.runtime.Composer;

public final class FilterRangeBlockContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Modifier modifier;
    /**
     * Stored as Object so one field serves both modes. Its real type is fixed by the constructor
     * that set kind.
     */
    public final Object state;
    public final int intArg1;
    public final int intArg2;

    /**
     * Request-state mode, which sets kind to 1.
     */
    public FilterRangeBlockContent(Modifier modifier, DmRequestDefaults.State state, int intArg1, int intArg2) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = state;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Range-block mode, which sets kind to 0. Its argument order differs from the other
     * constructor's.
     */
    public FilterRangeBlockContent(FilterBlock.RangeBlock state, Modifier modifier, int intArg1, int intArg2) {
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0: return DmFilterRangeBlockKt.invokeContent((FilterBlock.RangeBlock)state, modifier, intArg1, intArg2, composer, changed);
            // Any kind other than 0 lands here, and only the request-state constructor produces
            // such a kind, so the cast matches.
            default: return DmRequestKt.dmRequestState(modifier, (DmRequestDefaults.State)state, intArg1, intArg2, composer, changed);
        }
    }
}
