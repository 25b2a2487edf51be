/*
 * Holds a single shared integer constant whose value is zero.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods;

public final class ReceivingMethodsConstants {

    public static final int DEFAULT_VALUE = 0;
}
