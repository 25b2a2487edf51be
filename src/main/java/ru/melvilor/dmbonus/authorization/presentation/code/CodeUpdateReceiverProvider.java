/*
 * Creates an SmsCodeReceiver for the confirm-code fragment. It hands the receiver the fragment and
 * a function bound to the view model's updateCode(String), so strings the receiver passes on reach
 * the view model.
 */
package ru.melvilor.dmbonus.authorization.presentation.code;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.presentation.code.receiver.SmsCodeReceiver;

public final class CodeUpdateReceiverProvider implements Function0 {

    public final AuthConfirmCodeFragment fragment;

    public CodeUpdateReceiverProvider(AuthConfirmCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthConfirmCodeFragment authConfirmCodeFragment = this.fragment;
        // getViewModel() is read on each invoke, so the bound function targets whichever view
        // model the fragment holds at that moment.
        return new SmsCodeReceiver(authConfirmCodeFragment, new AuthConfirmCodeFragment.ConfirmCodeInputFunction(1, authConfirmCodeFragment.getViewModel(), AuthConfirmCodeViewModel.class, "updateCode", "updateCode(Ljava/lang/String;)V", 0));
    }
}
