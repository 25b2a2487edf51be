/*
 * Supplies a NumberFormat for the default locale as it is when invoked, so a later locale change
 * is picked up on the next call.
 */
package ru.melvilor.dmbonus.utils;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class NumberFormatProvider implements Function0<NumberFormat> {
    @Override
    public final NumberFormat invoke() {
        return NumberFormat.getInstance(Locale.getDefault());
    }
}
