/*
 * Builds a new SimpleDateFormat on every call, so callers never share one instance.
 * SimpleDateFormat keeps mutable state, which makes sharing it unsafe.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Provides a SimpleDateFormat for ISO-like date-time strings.
 */
public final class DateTimeFormatProvider implements Function0<SimpleDateFormat> {

    @Override
    public final SimpleDateFormat invoke() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }
}
