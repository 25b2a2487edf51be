/*
 * Reloads the main cabinet counters: invoke calls loadCounters on the captured view model and
 * returns Unit, so it fits a no-argument Kotlin callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CabinetMainReloader implements Function0 {
    public final CabinetMainViewModel screen;

    public CabinetMainReloader(CabinetMainViewModel cabinetMainViewModel) {
        this.screen = cabinetMainViewModel;
    }

    @Override
    public final Object invoke() {
        int stableMarker = CabinetMainViewModel.stableMarker;
        this.screen.loadCounters();
        return Unit.INSTANCE;
    }
}
