/*
 * Holds one public integer constant for the cancel-confirmation package, set to 0.
 */
package ru.melvilor.dmbonus.cancelconfirmation;

public final class CancelConfirmationExtraConstants {
    public static final int DEFAULT_CONSTANT = 0;
}
