/*
 * Defines FLAG_NONE as 0, the only flag constant here.
 */
package ru.melvilor.dmbonus.raffle.presentation.information;

public final class InformationFlags {
    public static final int FLAG_NONE = 0;
}
