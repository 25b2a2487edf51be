/*
 * On invoke, calls unlinkSocial on the held view model with the text captured at construction, and
 * returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SurnameChangeAction implements Function0 {
    public final PersonalDataViewModel presenter;
    public final String $text;

    public SurnameChangeAction(PersonalDataViewModel personalDataViewModel, String str) {
        this.presenter = personalDataViewModel;
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = PersonalDataViewModel.zeroValue;
        // The view model and text are fixed per instance, so a different value needs a new action.
        this.presenter.unlinkSocial(this.$text);
        return Unit.INSTANCE;
    }
}
