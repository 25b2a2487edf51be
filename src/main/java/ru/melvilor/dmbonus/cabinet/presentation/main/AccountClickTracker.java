/*
 * Records an account view: invoke passes Analytics.AccountSource.ACCOUNT to the view model's
 * navChildren tracker and returns Unit, so it fits a no-argument Kotlin callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class AccountClickTracker implements Function0 {
    public final CabinetMainViewModel screen;

    public AccountClickTracker(CabinetMainViewModel cabinetMainViewModel) {
        this.screen = cabinetMainViewModel;
    }

    @Override
    public final Object invoke() {
        this.screen.navChildren.trackView(Analytics.AccountSource.ACCOUNT);
        return Unit.INSTANCE;
    }
}
