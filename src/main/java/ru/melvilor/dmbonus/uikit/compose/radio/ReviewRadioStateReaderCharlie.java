/*
 * Passes each ReviewRadioState to DmRadioKt.identityPreviewState and returns that result; it keeps
 * no state.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderCharlie implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.identityPreviewState(it);
    }
}
