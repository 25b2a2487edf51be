/*
 * One public int constant for the success page screen, set to 0 and inlined into callers at
 * compile time.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen;

public final class SuccessScreenConstants {
    public static final int valueOne = 0;
}
