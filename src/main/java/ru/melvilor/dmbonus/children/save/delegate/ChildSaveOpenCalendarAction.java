/*
 * Pops the current screen from the view model's navigation, then stores Unit in its exchanger
 * under the OPEN_CALENDAR key; invoke always returns Unit.
 */
package ru.melvilor.dmbonus.children.save.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChildSaveOpenCalendarAction implements Function0 {

    public final SaveChildViewModel host;

    public ChildSaveOpenCalendarAction(SaveChildViewModel host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        SaveChildViewModel viewModel = host;
        viewModel.getNavigation().pop();
        viewModel.getExchanger().setValueForKey(Unit.INSTANCE, "OPEN_CALENDAR");
        return Unit.INSTANCE;
    }
}
