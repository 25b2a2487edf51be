/*
 * Holds one public int constant, DEFAULT_VALUE, fixed at zero.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success;

public final class CharitySuccessConstants {

    public static final int DEFAULT_VALUE = 0;
}
