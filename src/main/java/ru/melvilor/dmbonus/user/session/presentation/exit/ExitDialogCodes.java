/*
 * Holds one int constant, RESULT_NONE, equal to zero.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit;

public final class ExitDialogCodes {

    public static final int RESULT_NONE = 0;

}
