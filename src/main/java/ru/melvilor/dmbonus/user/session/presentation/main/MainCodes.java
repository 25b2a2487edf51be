/*
 * Holds one int constant, RESULT_NONE, equal to zero.
 */
package ru.melvilor.dmbonus.user.session.presentation.main;

public final class MainCodes {

    public static final int RESULT_NONE = 0;

}
