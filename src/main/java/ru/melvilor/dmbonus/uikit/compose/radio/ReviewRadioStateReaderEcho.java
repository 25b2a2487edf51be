/*
 * Each call forwards the ReviewRadioState to DmRadioKt.alignmentPreviewState and returns its
 * result; it is stateless.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderEcho implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.alignmentPreviewState(it);
    }
}
