/*
 * Handles a boolean change for the contact field of ChooseRecipientViewModel. It either consumes
 * the one-shot skipNextChange flag or recomputes contactErrorShown and pushes a rebuilt contact
 * state through updateState.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BooleanChangeHandler implements Function1 {
    public final ChooseRecipientViewModel viewModel;

    public BooleanChangeHandler(ChooseRecipientViewModel chooseRecipientViewModel) {
        this.viewModel = chooseRecipientViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ChooseRecipientViewModel chooseRecipientViewModel = this.viewModel;
        // The skip applies to exactly one call; clearing it here lets the next change through.
        if (chooseRecipientViewModel.skipNextChange) {
            chooseRecipientViewModel.skipNextChange = false;
        } else {
            // This is false whenever validation is off. With validation on, a false value turns it
            // on, and a true value keeps its earlier setting.
            chooseRecipientViewModel.contactErrorShown = chooseRecipientViewModel.contactValidationEnabled && (!booleanValue || chooseRecipientViewModel.contactErrorShown);
            // A false value or a non-blank contact clears the error before the state is rebuilt.
            if (!booleanValue || !StringsKt.isBlank(chooseRecipientViewModel.contact)) {
                chooseRecipientViewModel.clearContactError();
                chooseRecipientViewModel.updateState(chooseRecipientViewModel.buildContactState(null, false));
            } else {
                // True with a blank contact rebuilds the state with suppressContactError forced
                // on, then restores the caller's previous setting.
                boolean z = chooseRecipientViewModel.suppressContactError;
                chooseRecipientViewModel.suppressContactError = true;
                chooseRecipientViewModel.updateState(chooseRecipientViewModel.buildContactState(null, false));
                chooseRecipientViewModel.suppressContactError = z;
            }
        }
        return Unit.INSTANCE;
    }
}
