/*
 * Adapts Kotlin one-argument lambdas for the child edit screen and a raffle banner. invoke casts
 * target and value to the types the stored kind expects, and every branch returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.children.edit;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.DialogUtilsKt;
import ru.melvilor.dmbonus.ScreenController;
import ru.melvilor.dmbonus.basepresentation.BaseDelegate;
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate;

// Several one-argument callbacks share this class; kind selects which one runs.
public final class ChildEditCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ChildEditCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            // Kind 0 needs an EditChildFragment target and a Calendar value; other types throw
            // ClassCastException.
            case 0:
            {
                EditChildFragment fragment = (EditChildFragment) target;
                Calendar notNullCalendar = (Calendar) value;
                // Does nothing for a null calendar or while the view model's request is in
                // progress, so repeated taps during a request open no picker.
                if (notNullCalendar != null && !fragment.getViewModel().requestState.isProgress()) {
                    fragment.getBinding().birthdayField.clearFocus();
                    DatePickerConfigurator configurator = new DatePickerConfigurator(fragment, notNullCalendar);
                    BirthdaySelectedListener listener = new BirthdaySelectedListener(fragment);
                    DialogUtilsKt.showDatePickerDialog(fragment, notNullCalendar, configurator, listener);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here. The target must be a RaffleBannerDelegate, and
            // its parent listener gets onSuccess only when one is set.
            default:
            {
                BaseDelegate delegate = (RaffleBannerDelegate) target;
                Throwable call = (Throwable) value;
                ScreenController.ScreenListener screenListener = delegate.parentListener;
                if (screenListener != null) {
                    screenListener.onSuccess();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
