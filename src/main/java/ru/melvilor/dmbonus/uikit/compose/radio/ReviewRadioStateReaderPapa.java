/*
 * A one-argument function without state; every invoke returns
 * DmRadioKt.hintKindIconTransparentPreviewState applied to the received ReviewRadioState.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderPapa implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.hintKindIconTransparentPreviewState(it);
    }
}
