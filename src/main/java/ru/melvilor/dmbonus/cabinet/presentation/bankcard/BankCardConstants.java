/*
 * Holds one int constant, DEFAULT_MODE, with the value 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

public final class BankCardConstants {
    public static final int DEFAULT_MODE = 0;
}
