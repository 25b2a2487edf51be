/*
 * Holds one zero-valued int constant, DEFAULT_FLAGS, for the ads dialog package.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads;

public final class AdsDialogConstants {
    public static final int DEFAULT_FLAGS = 0;
}
