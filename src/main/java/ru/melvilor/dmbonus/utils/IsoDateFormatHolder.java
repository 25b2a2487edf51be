/*
 * Gives each thread its own list of four SimpleDateFormat instances, built on that thread's first
 * get, because SimpleDateFormat is not safe to share across threads. In list order: seconds with a
 * trailing Z, milliseconds with a trailing Z, no zone marker, and date only with a trailing Z.
 */
package ru.melvilor.dmbonus.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class IsoDateFormatHolder extends ThreadLocal<List<DateFormat>> {
    @Override
    public final List<DateFormat> initialValue() {
        ArrayList<DateFormat> formats = new ArrayList<>();
        // The Z in the patterns is a quoted literal, not a zone field, so every time is read and
        // written in this fixed GMT+3 zone.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+3:00");
        SimpleDateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleUtils.getRussianLocale());
        secondsFormat.setTimeZone(timeZone);
        formats.add(secondsFormat);
        SimpleDateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleUtils.getRussianLocale());
        millisFormat.setTimeZone(timeZone);
        formats.add(millisFormat);
        SimpleDateFormat noZoneFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleUtils.getRussianLocale());
        noZoneFormat.setTimeZone(timeZone);
        formats.add(noZoneFormat);
        SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd'Z'", LocaleUtils.getRussianLocale());
        dateOnlyFormat.setTimeZone(timeZone);
        formats.add(dateOnlyFormat);
        // Each thread gets a new list, so changes one thread makes are not seen by others.
        return formats;
    }
}
