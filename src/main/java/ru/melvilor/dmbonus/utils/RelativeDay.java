/*
 * Four day labels: the day before, the current day, the day after, and OTHER_DAY for any other.
 */
package ru.melvilor.dmbonus.utils;

public enum RelativeDay {
    YESTERDAY,
    TODAY,
    TOMORROW,
    OTHER_DAY
}
