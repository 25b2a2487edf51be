/*
 * Captures a one-argument function and two ints. When invoked with a Composer and an int, it
 * passes the function, both stored ints and both arguments, in that order, to
 * DmRadioKt.previewRadioItemWithState and returns its result.
 */
package ru.melvilor.dmbonus.uikit.compose.radio;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewRadioContent implements Function2<Composer, Integer, Object> {
    public final Function1 content;
    public final int changed;
    public final int changedBits;

    public ReviewRadioContent(int changed, int changedBits, Function1 content) {
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        return DmRadioKt.previewRadioItemWithState(content, changed, changedBits, el, value);
    }
}
