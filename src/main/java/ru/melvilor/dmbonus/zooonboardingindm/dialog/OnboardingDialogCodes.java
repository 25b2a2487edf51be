/*
 * Holds a single integer constant whose value is zero.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog;

public final class OnboardingDialogCodes {
    public static final int DEFAULT_VALUE = 0;
}
