/*
 * Kotlin one-argument callback that unboxes its Boolean argument, ignores it and returns Unit; a
 * null argument throws NullPointerException.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
