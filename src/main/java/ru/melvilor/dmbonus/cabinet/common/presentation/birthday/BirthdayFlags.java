/*
 * Holds a single integer constant, DEFAULT_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday;

public final class BirthdayFlags {
    public static final int DEFAULT_VALUE = 0;
}
