/*
 * Pairs an optional URL with an optional throwable for error handling.
 */
package ru.melvilor.dmbonus.exceptionshandler.delegate

data class ErrorParameters(val url: String?, val throwable: Throwable?)
