/*
 * Declares a single int constant, RESULT_NONE, set to zero.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit;

public final class ExitDialogFlags {

    public static final int RESULT_NONE = 0;

}
