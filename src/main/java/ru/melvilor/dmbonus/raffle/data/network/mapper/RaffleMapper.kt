/*
 * Declares an empty mapper class with no members or behaviour.
 */
package ru.melvilor.dmbonus.raffle.data.network.mapper

class RaffleMapper
