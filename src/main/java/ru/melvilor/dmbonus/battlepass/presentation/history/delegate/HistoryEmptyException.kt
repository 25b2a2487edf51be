/*
 * Thrown when a loaded history page contains no operations.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history.delegate

class HistoryEmptyException : Exception()
