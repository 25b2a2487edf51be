/*
 * Returns the fragment it wraps, typed as Any?, for the other owner lambdas.
 */
package ru.melvilor.dmbonus.basemaps.container

internal class OwnerLambda(private val fragment: SelectDeliveryFragment) : Function0<Any?> {
    override fun invoke(): Any? = fragment
}
