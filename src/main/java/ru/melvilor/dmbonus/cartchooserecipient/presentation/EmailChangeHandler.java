/*
 * Handles a boolean change for the email field of ChooseRecipientViewModel, mirroring the contact
 * handler. It consumes the one-shot skipNextChange flag, or it recomputes emailErrorShown and
 * publishes a rebuilt email state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class EmailChangeHandler implements Function1 {
    public final ChooseRecipientViewModel viewModel;

    public EmailChangeHandler(ChooseRecipientViewModel chooseRecipientViewModel) {
        this.viewModel = chooseRecipientViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ChooseRecipientViewModel chooseRecipientViewModel = this.viewModel;
        // Only one change is swallowed; the flag is reset so later calls are processed.
        if (chooseRecipientViewModel.skipNextChange) {
            chooseRecipientViewModel.skipNextChange = false;
        } else {
            // Validation off means false. With validation on, a false value turns the error on,
            // and a true value leaves it as it was.
            chooseRecipientViewModel.emailErrorShown = chooseRecipientViewModel.emailValidationEnabled && (!booleanValue || chooseRecipientViewModel.emailErrorShown);
            // A false value or a non-blank email clears the email error, then rebuilds the state.
            if (!booleanValue || !StringsKt.isBlank(chooseRecipientViewModel.email)) {
                chooseRecipientViewModel.clearEmailError();
                chooseRecipientViewModel.updateState(chooseRecipientViewModel.buildEmailState(null, false));
            } else {
                // True with a blank email rebuilds the state while suppressEmailError is
                // temporarily true, and afterwards restores whatever value it held before.
                boolean z = chooseRecipientViewModel.suppressEmailError;
                chooseRecipientViewModel.suppressEmailError = true;
                chooseRecipientViewModel.updateState(chooseRecipientViewModel.buildEmailState(null, false));
                chooseRecipientViewModel.suppressEmailError = z;
            }
        }
        return Unit.INSTANCE;
    }
}
