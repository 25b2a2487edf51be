/*
 * Result codes with the values of Android's Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

public final class ResultCodes {
    public static final int RESULT_OK = -1;

    public static final int RESULT_CANCELED = 0;
}
