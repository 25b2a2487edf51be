/*
 * Holds one public integer constant, VALUE, fixed at zero.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount;

public final class DeleteAccountConstants {
    public static final int VALUE = 0;
}
