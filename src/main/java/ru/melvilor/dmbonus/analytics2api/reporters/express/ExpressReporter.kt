/*
 * Declares the single call that reports whether express applies.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.express

interface ExpressReporter {

    fun reportExpress(isExpress: Boolean)

}
