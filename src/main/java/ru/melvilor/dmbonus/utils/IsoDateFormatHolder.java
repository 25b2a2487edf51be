package ru.melvilor.dmbonus.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own list.
 */
public final class IsoDateFormatHolder extends ThreadLocal<List<DateFormat>> {
    @Override
    public final List<DateFormat> initialValue() {
        ArrayList<DateFormat> arrayList = new ArrayList<>();
        // Each 'Z' is a quoted literal letter, not a zone, so times are read in this fixed GMT+3
        // zone.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+3:00");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleUtils.getRussianLocale());
        simpleDateFormat.setTimeZone(timeZone);
        // List order: seconds, then milliseconds, then no zone letter, then date only.
        arrayList.add(simpleDateFormat);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleUtils.getRussianLocale());
        simpleDateFormat2.setTimeZone(timeZone);
        arrayList.add(simpleDateFormat2);
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleUtils.getRussianLocale());
        simpleDateFormat3.setTimeZone(timeZone);
        arrayList.add(simpleDateFormat3);
        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd'Z'", LocaleUtils.getRussianLocale());
        simpleDateFormat4.setTimeZone(timeZone);
        arrayList.add(simpleDateFormat4);
        return arrayList;
    }
}
