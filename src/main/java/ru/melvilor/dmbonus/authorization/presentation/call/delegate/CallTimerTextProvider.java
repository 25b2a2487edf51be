/*
 * Returns the timer format string for the confirm-call screen. When the delegate's
 * otherSourceFeature value is true, it uses the code-send format; otherwise it uses the tick-timer
 * format.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.R;

public final class CallTimerTextProvider implements Function0 {

    public final AuthConfirmCallCodeTimerDelegate delegate;

    public CallTimerTextProvider(AuthConfirmCallCodeTimerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthConfirmCallCodeTimerDelegate authConfirmCallCodeTimerDelegate = this.delegate;
        // booleanValue() unboxes the feature value, so a null value throws NullPointerException
        // instead of picking a string.
        return authConfirmCallCodeTimerDelegate.getResManager().getString(authConfirmCallCodeTimerDelegate.getOtherSourceFeature().getValue().booleanValue() ? R.string.auth_confirm_call_code_send_format : R.string.auth_confirm_call_tick_timer_format);
    }
}
