/*
 * Holds two integer constants, for request and result, both zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

public final class FamilyConstants {
    public static final int REQUEST_NONE = 0;
    public static final int RESULT_NONE = 0;
}
