/*
 * Builds a one-line text from a label, an optional tag and level, and the class name and message
 * of the throwable's immediate cause, or of the throwable itself when it has none.
 */
package ru.tinkoff.core.components.log

internal object ThrowableFormatter {

    fun format(throwable: Throwable, label: String, tag: String?, level: Int?): String {
        return buildString {
            append(label)
            append(' ')

            if (tag != null) {
                append("with tag [$tag] ")
            }

            if (level != null) {
                append("with level ")
                append(
                    when (level) {
                        1 -> "VERBOSE"
                        2 -> "DEBUG"
                        3 -> "INFO"
                        4 -> "WARN"
                        5 -> "ERROR"
                        6 -> "FATAL"
                        else -> "UNKNOWN"
                    }
                )
                append(' ')
            }

            val cause = throwable.cause
            // Only one cause level is used. format(e, "Sync", "Net", 5) with cause
            // IOException("x") gives "Sync with tag [Net] with level ERROR  Caused by IOException,
            // message: x", with two spaces before Caused.
            append(" Caused by ${(cause ?: throwable).javaClass.simpleName}, message: ${(cause ?: throwable).message}")
        }
    }
}
