/*
 * Holds one int constant, INITIAL_VALUE, which is set to zero.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress;

public final class UnavailableAddressConstants {
    public static final int INITIAL_VALUE = 0;
}
