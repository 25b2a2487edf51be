/*
 * Declares a single int constant, RESULT_NONE, set to zero.
 */
package ru.melvilor.dmbonus.user.session.presentation.main;

public final class MainFlags {

    public static final int RESULT_NONE = 0;

}
