/*
 * A stateless one-argument function; each call returns DmRadioKt.buttonKindPreviewState for the
 * given ReviewRadioState.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderOscar implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.buttonKindPreviewState(it);
    }
}
