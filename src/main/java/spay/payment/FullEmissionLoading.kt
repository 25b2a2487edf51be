/*
 * RouteFactory subclass whose text defaults to a resource built from spay_load_cards.
 */
package spay.payment

import spay.sdk.R

internal data class FullEmissionLoading(
    override val text: Resource? = androidx.work.o.c(R.string.spay_load_cards)
) : RouteFactory()
