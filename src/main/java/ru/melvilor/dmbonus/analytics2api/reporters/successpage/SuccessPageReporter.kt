/*
 * Declares a single callback for reporting that a success screen was viewed.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.successpage

interface SuccessPageReporter {

    fun trackSuccessView()
}
