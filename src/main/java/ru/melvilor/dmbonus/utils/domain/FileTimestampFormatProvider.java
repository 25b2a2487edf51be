/*
 * Builds a new yyyyMMdd_HHmmss formatter on each call. The stamps are always 15 characters long,
 * so comparing them as text puts them in time order.
 */
package ru.melvilor.dmbonus.utils.domain;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class FileTimestampFormatProvider implements Function0<SimpleDateFormat> {
    @Override
    public final SimpleDateFormat invoke() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    }
}
