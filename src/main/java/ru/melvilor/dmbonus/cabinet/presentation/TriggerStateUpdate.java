/*
 * A no-argument callback that, when invoked, calls CabinetListViewModel.refresh2 on the held view
 * model with 3 and then returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TriggerStateUpdate implements Function0 {
    public final CabinetListViewModel presenter;

    public TriggerStateUpdate(CabinetListViewModel cabinetListViewModel) {
        this.presenter = cabinetListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CabinetListViewModel.refresh2(this.presenter, 3);
        return Unit.INSTANCE;
    }
}
