/*
 * Function object that passes a caught exception to the journal's shared logging utility.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils

class ExceptionReporter : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        ServicesJournalUtils.logException(exception)
    }
}
