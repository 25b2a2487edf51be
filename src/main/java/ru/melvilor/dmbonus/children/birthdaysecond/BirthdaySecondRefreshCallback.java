/*
 * Reloads recommendations on the held birthday view model each time it is invoked, and returns
 * Unit to satisfy Kotlin's Function0.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BirthdaySecondRefreshCallback implements Function0<Unit> {
    public final BirthdaySecondViewModel viewModel;

    public BirthdaySecondRefreshCallback(BirthdaySecondViewModel birthdaySecondViewModel) {
        this.viewModel = birthdaySecondViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        viewModel.loadRecommendations();
        return Unit.INSTANCE;
    }
}
