/*
 * Holds one int constant, VALUE, set to zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror;

public final class CartErrorConstants {
    public static final int VALUE = 0;
}
