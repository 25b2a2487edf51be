/*
 * Declares one int constant, STATE_ACTIVE, equal to zero.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

public final class RaffleStateConstants {
    public static final int STATE_ACTIVE = 0;
}
