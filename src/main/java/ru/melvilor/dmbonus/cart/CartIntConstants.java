/*
 * Holds two public integer constants for the cart package, both set to 0.
 */
package ru.melvilor.dmbonus.cart;

public final class CartIntConstants {
    public static final int FIRST_CONSTANT = 0;
    public static final int SECOND_CONSTANT = 0;
}
