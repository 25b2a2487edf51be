/*
 * Holds a ResourceProvider, exposed as resManager, and has no behavior of its own.
 */
package ru.melvilor.dmbonus.basket.mappers.cumulativediscount

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CumulativeDiscountResourceHolder(val resManager: ResourceProvider)
