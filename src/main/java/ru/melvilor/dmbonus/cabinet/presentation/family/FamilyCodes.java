/*
 * Holds one integer constant, zero, and no other members.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

public final class FamilyCodes {
    public static final int DEFAULT_CODE = 0;
}
