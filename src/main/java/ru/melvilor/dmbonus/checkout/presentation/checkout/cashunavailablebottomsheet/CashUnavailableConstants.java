/*
 * Holds one int constant, VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet;

public final class CashUnavailableConstants {
    public static final int VALUE = 0;
}
