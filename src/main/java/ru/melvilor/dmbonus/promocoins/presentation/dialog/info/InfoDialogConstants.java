/*
 * Holds one integer constant, ZERO, set to 0, for this package.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info;

public final class InfoDialogConstants {
    public static final int ZERO = 0;
}
