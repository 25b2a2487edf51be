/*
 * Holds one int constant, RESULT_NONE, equal to zero.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main;

public final class UserBlockedFlags {

    public static final int RESULT_NONE = 0;

}
