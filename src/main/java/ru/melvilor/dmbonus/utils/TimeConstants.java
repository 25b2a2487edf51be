/*
 * Millisecond lengths of an hour and a minute: 3,600,000 and 60,000.
 */
package ru.melvilor.dmbonus.utils;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    public static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
}
