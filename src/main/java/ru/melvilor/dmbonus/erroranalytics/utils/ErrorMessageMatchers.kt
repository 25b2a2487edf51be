/*
 * Lists the message patterns that CrashReporter tries in list order for exceptions that are not
 * HTTP errors; the last pattern that matches supplies the "error" key.
 */
package ru.melvilor.dmbonus.erroranalytics.utils

import ru.melvilor.dmbonus.erroranalytics.model.ErrorMatcherModel

class ErrorMessageMatchers {
    /**
     * Each pattern is applied with Regex.matches, so it must cover the whole message. The leading
     * and trailing .* let the phrase appear anywhere, a single '.' stands for one separator such
     * as a space, and [Ee]-style classes accept either case of the first letter. A message that
     * fits both SSL handshake patterns ends up as "Connection reset by peer".
     */
    val matchers = listOf(
        // если не совпал тип при десериализации и пришёл один, вместо ожидаемого
        ErrorMatcherModel(
            regex = Regex(".*[Ee]xpected.*but.was.*"),
            message = "Wrong class - expected one type, but was received another",
        ),
        ErrorMatcherModel(
            regex = Regex(".*[Hh]ostname.*not.verified.*"),
            message = "Hostname for examplemart api not verified",
        ),
        ErrorMatcherModel(
            regex = Regex(".*[Ii]nvalid.URL.*securecardpayment.*sbersafe_sberid.*"),
            message = "Invalid URL for SberID payment",
        ),
        ErrorMatcherModel(
            regex = Regex(".*[Rr]ead.error.*ssl=.*connection.abort.*"),
            message = "Read error. Software caused connection reset",
        ),
        ErrorMatcherModel(
            regex = Regex(".*[Rr]ead.error.*ssl=.*reset.by.peer.*"),
            message = "Read error. Connection reset by peer",
        ),
        ErrorMatcherModel(
            regex = Regex(".*[Rr]ead.error.*ssl=.*[Ff]ailure.in.SSL.library.*"),
            message = "Read error. Failure in SSL library",
        ),
        ErrorMatcherModel(
            regex = Regex(".*SSL.handshake.aborted.*connection.abort.*"),
            message = "SSL handshake aborted. Software caused connection abort",
        ),
        ErrorMatcherModel(
            regex = Regex(".*SSL.handshake.aborted.*reset.by.peer.*"),
            message = "SSL handshake aborted. Connection reset by peer",
        ),
    )
}
