package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that draws ButtonIconPreviews.ButtonIconPreview with the given composer. The second
 * argument must be an Integer, or the cast throws.
 */
public final class ChipPreview implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        ButtonIconPreviews.ButtonIconPreview((androidx.compose.runtime.k) composer, androidx.compose.runtime.y2.a(1));
        return Unit.INSTANCE;
    }
}
