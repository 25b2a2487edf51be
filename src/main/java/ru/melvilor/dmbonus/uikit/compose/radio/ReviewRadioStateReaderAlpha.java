/*
 * Maps a ReviewRadioState to the result of DmRadioKt.selectedDisabledPreviewState; the instance
 * holds no fields.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderAlpha implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.selectedDisabledPreviewState(it);
    }
}
