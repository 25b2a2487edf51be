/*
 * Two public int constants for the sale main screen layout, both equal to 0, which are inlined
 * into callers at compile time.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

public final class MainScreenLayoutConstants {
    public static final int valueOne = 0;
    public static final int valueTwo = 0;
}
