/*
 * Hands each ReviewRadioState to DmRadioKt.paymentKindDisabledPreviewState and returns what it
 * yields; the instance has no state.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderWhiskey implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.paymentKindDisabledPreviewState(it);
    }
}
