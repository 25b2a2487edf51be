/*
 * Holds one shared index constant, DEFAULT_INDEX, equal to zero.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

public final class CartChooserConstants {
    public static final int DEFAULT_INDEX = 0;
}
