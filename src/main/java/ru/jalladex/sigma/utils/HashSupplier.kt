/*
 * Wraps Bucketing.hashToUnit as a no-argument function that recomputes the hash on each call.
 */
package ru.jalladex.sigma.utils

internal class HashSupplier(
    val identifier: String,
    val value: String,
) : () -> Double {
    override fun invoke(): Double = Bucketing.hashToUnit(identifier, value)
}
