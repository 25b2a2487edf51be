/*
 * Kotlin no-argument function that builds a new yyyy-MM-dd SimpleDateFormat in the default locale
 * on each call, so callers never share one formatter.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class DateFormatFactory implements Function0 {

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
