/*
 * A one-argument function with no fields; it returns DmRadioKt.paymentKindLongTextPreviewState
 * applied to each given ReviewRadioState.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderMike implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.paymentKindLongTextPreviewState(it);
    }
}
