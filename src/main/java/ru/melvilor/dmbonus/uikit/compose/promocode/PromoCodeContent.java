/*
 * Captures an enabled flag, a code string, apply and remove callbacks, and an int of change flags,
 * and then works as a function of a Composer and an int. Invoking it hands all of these to
 * DmPromoCodeKt.invokePromoCodeContent and returns that result.
 */
package ru.melvilor.dmbonus.uikit.compose.promocode;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PromoCodeContent implements Function2<Composer, Integer, Object> {
    public final boolean enabled;
    public final String code;
    public final Function0 onApply;
    public final Function0 onRemove;
    public final int changeFlags;

    public PromoCodeContent(boolean enabled, String code, int changeFlags, Function0 onApply, Function0 onRemove) {
        this.enabled = enabled;
        this.code = code;
        this.onApply = onApply;
        this.onRemove = onRemove;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        // Both callbacks are passed before changeFlags, although the constructor takes changeFlags
        // third. The received composer and int go last.
        return DmPromoCodeKt.invokePromoCodeContent(enabled, code, onApply, onRemove, changeFlags, el, value);
    }
}
