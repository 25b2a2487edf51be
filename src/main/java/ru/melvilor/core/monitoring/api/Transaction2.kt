/*
 * Base for named transactions that subclasses start and finish.
 */
package ru.melvilor.core.monitoring.api

abstract class Transaction2(name: String) {
    abstract fun start()
    abstract fun finish()
}
