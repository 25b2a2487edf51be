/*
 * Declares one int constant, RAFFLE_DEFAULT, equal to zero.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

public final class RaffleConstants {
    public static final int RAFFLE_DEFAULT = 0;
}
