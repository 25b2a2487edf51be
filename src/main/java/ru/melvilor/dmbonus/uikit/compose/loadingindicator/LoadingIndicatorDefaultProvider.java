/*
 * Each call returns whatever DmLoadingIndicatorKt.getIndicatorFraction() yields at that moment;
 * the instance keeps no state of its own.
 */
package ru.melvilor.dmbonus.uikit.compose.loadingindicator;

import kotlin.jvm.functions.Function0;

public final class LoadingIndicatorDefaultProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return DmLoadingIndicatorKt.getIndicatorFraction();
    }
}
