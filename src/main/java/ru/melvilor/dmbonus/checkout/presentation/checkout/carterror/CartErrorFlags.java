/*
 * Holds two int constants, FIRST_VALUE and SECOND_VALUE, both zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror;

public final class CartErrorFlags {
    public static final int FIRST_VALUE = 0;
    public static final int SECOND_VALUE = 0;
}
