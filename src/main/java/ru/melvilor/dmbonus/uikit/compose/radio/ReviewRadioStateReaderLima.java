/*
 * A stateless one-argument function; each invoke returns
 * DmRadioKt.buttonIconKindLongTitlePreviewState for the received ReviewRadioState.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import kotlin.jvm.functions.Function1;

public final class ReviewRadioStateReaderLima implements Function1<ReviewRadioState, Object> {
    @Override
    public final Object invoke(ReviewRadioState it) {
        return DmRadioKt.buttonIconKindLongTitlePreviewState(it);
    }
}
