/*
 * An empty class with no members or behavior.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

class RaffleMapperStub
