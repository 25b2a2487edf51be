/*
 * Marker exception with no message or cause, for a history error.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.history.delegate

class HistoryErrorException : Exception()
