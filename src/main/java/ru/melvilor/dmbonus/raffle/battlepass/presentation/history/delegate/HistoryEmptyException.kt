/*
 * Marker exception with no message or cause, for the empty-history case.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.history.delegate

class HistoryEmptyException : Exception()
