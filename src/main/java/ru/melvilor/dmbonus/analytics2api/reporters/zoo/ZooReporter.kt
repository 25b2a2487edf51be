/*
 * Declares the single onZooOpened callback for zoo reporting.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.zoo

interface ZooReporter {

    fun onZooOpened()
}
