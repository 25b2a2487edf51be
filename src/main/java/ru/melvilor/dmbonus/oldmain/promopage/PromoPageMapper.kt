/*
 * Only carries a ResourceProvider, which PromoViewModel reads directly to get the promo button
 * label.
 */
package ru.melvilor.dmbonus.oldmain.promopage

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PromoPageMapper(
    val resManager: ResourceProvider
)
