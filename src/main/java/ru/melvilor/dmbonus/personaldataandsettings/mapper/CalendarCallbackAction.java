/*
 * Defers a date-selection callback: it holds a handler and a Calendar, and each invoke passes that
 * Calendar to the handler and returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.DateSelectionHandler;

public final class CalendarCallbackAction implements Function0 {
    public final DateSelectionHandler callback;
    public final Calendar calendar;

    public CalendarCallbackAction(DateSelectionHandler dateSelectionHandler, Calendar calendar) {
        this.callback = dateSelectionHandler;
        this.calendar = calendar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This runs on every invoke, so the handler can be called any number of times with the
        // same Calendar object.
        this.callback.invoke(this.calendar);
        return Unit.INSTANCE;
    }
}
