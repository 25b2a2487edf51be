/*
 * On invoke, passes the error_button_text resource id to the view model's resourceManager.c, then
 * hands that result and true to navigator.n, and returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowErrorAction implements Function0 {
    public final PersonalDataViewModel presenter;

    public ShowErrorAction(PersonalDataViewModel personalDataViewModel) {
        this.presenter = personalDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PersonalDataViewModel personalDataViewModel = this.presenter;
        // Reads the view model's navigator and resourceManager fields directly rather than through
        // methods.
        personalDataViewModel.navigator.n(personalDataViewModel.resourceManager.c(ru.melvilor.dmbonus.zoo.R.string.error_button_text), true);
        return Unit.INSTANCE;
    }
}
