/*
 * An error callback that discards every error it receives.
 */
package ru.melvilor.dmbonus.utils.domain

internal class ThrowableIgnorer: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
