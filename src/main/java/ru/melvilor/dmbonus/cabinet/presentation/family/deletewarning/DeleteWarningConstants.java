/*
 * Holds one integer constant, zero, and no other members.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning;

public final class DeleteWarningConstants {
    public static final int NONE_VALUE = 0;
}
