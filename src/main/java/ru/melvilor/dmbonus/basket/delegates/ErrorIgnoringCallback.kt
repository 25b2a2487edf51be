/*
 * An error callback that discards every Throwable passed to it.
 */
package ru.melvilor.dmbonus.basket.delegates

class ErrorIgnoringCallback : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {}
}
