/*
 * On invoke, calls updateNotifications with false on the held view model and returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideProgressAction implements Function0 {
    public final PersonalDataViewModel presenter;

    public HideProgressAction(PersonalDataViewModel personalDataViewModel) {
        this.presenter = personalDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = PersonalDataViewModel.zeroValue;
        // The argument is fixed at false; this action cannot pass true.
        this.presenter.updateNotifications(false);
        return Unit.INSTANCE;
    }
}
