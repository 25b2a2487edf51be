/*
 * Adapts a tap handler that receives a pointer Offset into an optional no-argument click. The
 * offset is ignored.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffsetClickListener implements Function1 {
    public final Function0 $onClick;

    public OffsetClickListener(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        Function0 onClick = this.$onClick;
        // A null onClick makes every tap a no-op while still returning Unit.
        if (onClick != null) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
